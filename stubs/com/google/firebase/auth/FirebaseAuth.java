// Stand-in for Firebase Authentication: signs in on this device with the user the credential names (the real service can't be reached here).
package com.google.firebase.auth;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * A Google credential carries the id token (a JWT) whose claims name the user; a Facebook one
     * only its access token, so that user has an id derived from the token and no profile.
     * A token that can't be read fails the task and leaves the current user as it was.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            // The token is read here without checking signature or expiry; the real service
            // verifies it.
            currentUser = GoogleAuthProvider.PROVIDER_ID.equals(credential.provider)
                    ? googleUser(credential.token)
                    : new FirebaseUser("facebook:" + UUID.nameUUIDFromBytes(credential.token.getBytes(StandardCharsets.UTF_8)), null, null, null);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
        notifyListeners(listeners);
        // The task is already complete when returned; the real one completes later, after the
        // service answers.
        return Tasks.forResult(new AuthResult() {});
    }

    public void signOut() {
        currentUser = null;
        notifyListeners(listeners);
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        notifyListeners(Collections.singletonList(listener));
    }

    // Listeners run on the main thread, after the call that changed the state.
    private void notifyListeners(List<AuthStateListener> targets) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (AuthStateListener listener : new ArrayList<>(targets)) {
            handler.post(() -> listener.onAuthStateChanged(this));
        }
    }

    private static FirebaseUser googleUser(String idToken) {
        String payload = new String(Base64.decode(idToken.split("\\.")[1], Base64.URL_SAFE), StandardCharsets.UTF_8);
        JsonObject claims = JsonParser.parseString(payload).getAsJsonObject();
        String picture = claim(claims, "picture");
        return new FirebaseUser(claims.get("sub").getAsString(), claim(claims, "name"), claim(claims, "email"),
                picture == null ? null : Uri.parse(picture));
    }

    private static String claim(JsonObject claims, String name) {
        JsonElement value = claims.get(name);
        return value == null ? null : value.getAsString();
    }
}
