/*
 * Shows a system authentication prompt and reports its outcome through BiometricCallback.
 * showBiometricPrompt picks the allowed authenticators from whether a biometric can be used now
 * and from the API level. It then builds the prompt on the given activity and starts it at once.
 * Success and terminal errors each reach the callback. A single rejected attempt does not, so the
 * prompt stays open for another try.
 */
package com.renvatro.android.vigicontrol.utils;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricManager.Authenticators;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.renvatro.android.vigicontrol.R;

public class BiometricUtils {

    /**
     * Receives only the outcome, with no error code, message or result object.
     */
    public interface BiometricCallback {

        void onAuthenticationSuccess();

        void onAuthenticationError();
    }

    public static void showBiometricPrompt(FragmentActivity context, BiometricCallback biometricCallback) {

        BiometricPrompt.PromptInfo promptInfo;

        BiometricManager biometricManager = BiometricManager.from(context);

        // Any result other than BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled, takes
        // the second branch. On API 28 and 29 the library rejects BIOMETRIC_STRONG combined with
        // DEVICE_CREDENTIAL. Below API 30 it rejects DEVICE_CREDENTIAL alone. So those levels use
        // BIOMETRIC_WEAK | DEVICE_CREDENTIAL instead.
        if(biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
            // biometric authentication available, device credential as fallback
            promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(context.getString(R.string.security_options))
                    .setAllowedAuthenticators(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                            && Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                            ? Authenticators.BIOMETRIC_WEAK | Authenticators.DEVICE_CREDENTIAL
                            : Authenticators.BIOMETRIC_STRONG | Authenticators.DEVICE_CREDENTIAL)
                    .build();
        } else {
            // biometric authentication not available, device credential only
            promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(context.getString(R.string.security_options))
                    .setAllowedAuthenticators(Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                            ? Authenticators.BIOMETRIC_WEAK | Authenticators.DEVICE_CREDENTIAL
                            : Authenticators.DEVICE_CREDENTIAL)
                    .build();
        }

        // No negative button is set, because every branch allows DEVICE_CREDENTIAL and the library
        // does not allow a negative button then.
        BiometricPrompt prompt =
                new BiometricPrompt(context, new androidx.biometric.BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode,
                                                      @NonNull CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);

                        // errorCode and errString are dropped, and a cancel by the user also
                        // arrives here as an error.
                        biometricCallback.onAuthenticationError();
                    }

                    @Override
                    public void onAuthenticationSucceeded(
                            @NonNull BiometricPrompt.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);

                        biometricCallback.onAuthenticationSuccess();

                    }

                    @Override
                    public void onAuthenticationFailed() {
                        // Called for one unrecognized attempt while the prompt stays open, so
                        // nothing is forwarded.
                        super.onAuthenticationFailed();

                    }
                });

        // The prompt shows immediately and is hosted by the given FragmentActivity.
        prompt.authenticate(promptInfo);
    }

}
