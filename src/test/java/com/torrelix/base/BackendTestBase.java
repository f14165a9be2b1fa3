package com.torrelix.base;

import com.torrelix.backend.BackendServer;
import com.torrelix.common.config.ConfigManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * Shared base of tests that talk to the server: starts the backend stand-in on 127.0.0.1, points
 * the app's base URL at it (the app.baseUrl setting that AppConstants.BASE_URL reads, and the
 * ConfigManager the requests read) and reloads its seed data before every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {

    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendServer.shared();
        System.setProperty("app.baseUrl", backend.url());
    }

    @Before
    public void pointAppAtBackend() throws IOException {
        backend.reset();
        ConfigManager.getInstance().init(backend.url());
    }
}
