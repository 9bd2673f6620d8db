package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import loader.ResourceDecoder;
import manager.LoaderFactory;
import manager.Options;
import manager.Registry;

public final class a_2 implements LoaderFactory.LoaderFactoryBuilder {
    @NonNull
    @Override
    public k_2 a(
            @NonNull c_2 glide,
            @NonNull Registry registry,
            @NonNull Options options,
            @NonNull Context context) {
        // A new ResourceDecoder is built on every call, with all four arguments passed unchanged.
        return new ResourceDecoder(glide, registry, options, context);
    }
}
