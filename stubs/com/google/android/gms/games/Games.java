// Stand-in for Google Play games services: leaderboards keep each board's best score on this device,
// and the signed-in player is the device's. No Google server is reached.
package com.google.android.gms.games;

import android.content.Intent;
import android.os.Build;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class Games {
    public static final String API = "games";
    public static final String SCOPE_GAMES = "https://www.googleapis.com/auth/games";

    public static class Leaderboards {
        private static final Map<String, Long> bestScores = new HashMap<String, Long>();

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Long best = bestScores.get(leaderboardId);
            // Keeps only each board's highest score, in memory; the library sends every submitted
            // score to the server.
            if (best == null || score > best) {
                bestScores.put(leaderboardId, score);
            }
        }

        // The boards' screen, with each board's best score as an extra under the board's id.
        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            Intent intent = new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
            for (Map.Entry<String, Long> board : bestScores.entrySet()) {
                intent.putExtra(board.getKey(), board.getValue());
            }
            return intent;
        }
    }

    public static class Players {
        public static Player getCurrentPlayer(GoogleApiClient client) {
            return client.isConnected() ? new Player(Build.MODEL) : null;
        }
    }
}
