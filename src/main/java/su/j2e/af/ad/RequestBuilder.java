/*
 * Builds Google Mobile Ads requests from a held context; in test mode the request also registers
 * the current device as a test device. The device id is derived from the ANDROID_ID secure
 * setting.
 */
package su.j2e.af.ad;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.ads.AdRequest;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RequestBuilder {

    // private

    /** Контекст для чтения идентификатора устройства. */
    private final Context mContext;

    // ==================================

    // constructors

    public RequestBuilder(Context context) {
        mContext = context;
    }

    // ==================================

    // public

    /** Построение запроса рекламы. */
    public AdRequest build(boolean testMode) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (testMode)
            builder.addTestDevice(getDeviceId());
        return builder.build();
    }

    // ==================================

    // private methods

    /** Идентификатор устройства для рекламы: MD5 от ANDROID_ID в верхнем регистре. */
    private String getDeviceId() {
        // If the setting is missing, String.valueOf turns null into the text "null", and that text
        // is hashed instead of failing.
        String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8));
            // The signum 1 makes the digest a positive number, and %032X left-pads it with zeros
            // to exactly 32 uppercase hex digits. For example, a digest whose first byte is 0x0A
            // would otherwise lose its leading zero and give only 31 digits.
            return String.format("%032X", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a digest that every Java platform must provide, so this path is not expected
            // to be reached in practice.
            throw new IllegalStateException(e);
        }
    }

    // ==================================
}
