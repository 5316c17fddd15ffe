/*
 * Sets up the image pipeline and the two preference-backed stores once, when the process starts.
 */
package com.dravetix.xiche;

import android.app.Application;

import app.config.AppConfig;
import app.net.CacheUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

public class XicheApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Java memory and no native code, so that images load on any JVM (and under Robolectric).
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build();
        Fresco.initialize(this, config, null, false);
        // AppConfig and CacheUtils hold null until these calls run. Their readers, such as
        // RequestViewModel and LogInActivity.isLogin, work only after onCreate.
        AppConfig.init(this);
        CacheUtils.init(this);
    }
}
