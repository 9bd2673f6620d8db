// Stand-in for AMap's location fix (the served com.amap.api:location gets no fix on the JVM and calls AMap's servers):
// a Location with AMap's error code and info, city and country.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
  public static final int LOCATION_SUCCESS = 0;
  public static final int ERROR_CODE_FAILURE_LOCATION = 12;

  private int errorCode = LOCATION_SUCCESS;
  private String errorInfo = "success";
  private String city = "";
  private String country = "";

  public AMapLocation(String provider) {
    super(provider);
  }

  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public String getErrorInfo() {
    return errorInfo;
  }

  public void setErrorInfo(String errorInfo) {
    this.errorInfo = errorInfo;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getCountry() {
    return country;
  }

  public void setCountry(String country) {
    this.country = country;
  }
}
