package app.credentials.holder;

import androidx.credentials.internal.RequestValidationHelper;

public abstract class RequestValidationHolder {
    /**
     * Single shared companion instance, assigned once when the class loads.
     */
    public static final RequestValidationHelper.Companion Companion = RequestValidationHelper.Companion;
}
