// Stand-in for Google Play services' API client: connect() signs the device's player in at once and
// tells the connection callbacks. No Google server is reached.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final List<ConnectionCallbacks> callbacks;
    private boolean connected;

    private GoogleApiClient(List<ConnectionCallbacks> callbacks) {
        this.callbacks = callbacks;
    }

    public void connect() {
        if (!connected) {
            connected = true;
            for (ConnectionCallbacks callback : callbacks) {
                // Calls onConnected at once, on the caller's thread, with a null hint; the library
                // connects asynchronously and can report failure.
                callback.onConnected(null);
            }
        }
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public static class Builder {
        private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            // The listener is dropped, so it is never called.
            return this;
        }

        public Builder addApi(String api) {
            return this;
        }

        public Builder addScope(String scope) {
            return this;
        }

        public Builder setViewForPopups(View view) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(callbacks);
        }
    }
}
