package com.garnebex.iap.Toolkit;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads a properties file from the app's assets.
 */
public class AssetsPropertyReader {

    private Context context;

    public AssetsPropertyReader(Context context) {
        this.context = context;
    }

    /**
     * Returns the properties of the named asset; a missing or unreadable asset gives none.
     */
    public Properties getProperties(String fileName) {
        Properties properties = new Properties();
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            properties.load(inputStream);
        } catch (IOException e) {
            Log.e("AssetsPropertyReader", "Cannot read " + fileName, e);
        }
        return properties;
    }
}
