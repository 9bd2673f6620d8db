/*
 * Resolves host names for OkHttp by first asking the app's HTTPDNS service for an IP and falling
 * back to system DNS. The first answer for each host is kept in a map for the resolver's lifetime
 * and returned on every later lookup.
 */
package app.service;

import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.zalletia.letsgo.app.XmApplication;

import logging.Logger;
import app.util.StringUtils2;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Dns;

public class HttpDnsResolver implements Dns {
    public static HttpDnsResolver instance;

    public final HashMap<String, List<InetAddress>> hostCache = new HashMap<>(16);

    public static HttpDnsResolver getInstance() {
        synchronized (HttpDnsResolver.class) {
            if (instance == null) {
                synchronized (HttpDnsResolver.class) {
                    instance = new HttpDnsResolver();
                }
            }
        }
        return instance;
    }

    public static String queryHttpDns(String host) {
        String ip = null;
        try {
            HttpDnsService httpDnsService = XmApplication.getHttpDNS();

            if (httpDnsService != null) {
                ip = httpDnsService.getIpByHostAsync(host);
            }

            Logger.debug("[OkHttpDns] ip is %s", ip);
        } catch (Exception ex) {
            // Failures from the service are only logged. The null IP then sends lookup to system
            // DNS.
            Logger.debug(ex.getMessage());
        }

        return ip;
    }

    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        Logger.debug("[OkHttpDns] Lookup dns %s", host);

        // The map is locked only around each read and each write, not across the query. Two
        // threads that miss the same host may both resolve it, and the later put wins.
        synchronized (hostCache) {
            if (hostCache.containsKey(host)) {
                return hostCache.get(host);
            }
        }

        List<InetAddress> result;
        String ip = queryHttpDns(host);
        if (StringUtils2.isNotEmpty(ip)) {
            // getAllByName on an IP literal only parses it, which gives a one-address list without
            // a DNS query.
            result = Arrays.asList(InetAddress.getAllByName(ip));
        } else {
            result = Dns.SYSTEM.lookup(host);
        }

        synchronized (hostCache) {
            hostCache.put(host, result);
        }

        return result;
    }

}
