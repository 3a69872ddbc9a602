package app.di2;

/**
 * Each entry must keep its "sha256/" prefix followed by a base64 hash.
 */
public final class ApiPins {
    // Certificate pins (SHA-256 public key hashes)
    public static final String[] pins = {"sha256/Qmno68gai4Auw82B7KyDQln6mLVOlIu3dIseSR6yEqU=", "sha256/I2Q/Vtpbme2HCPgRMb+3XF5WKed0YJdU5kUqrOtsyJU=", "sha256/CpGmMTV6HZtlZ/CgI+1KMYKgF0V+IMho2urfklvt76I="};
}
