package app.credentials.holder;

import androidx.credentials.internal.RequestValidationHelper$Companion;

public abstract class RequestValidationHolder {
    /**
     * Single shared companion instance, created once when the class loads.
     */
    public static final RequestValidationHelper$Companion Companion = new RequestValidationHelper$Companion(null);
}
