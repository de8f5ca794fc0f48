package stubserver;

/**
 * A refused API call: answered as {"error_code": code, "error_msg": message}.
 * Code 1 is a plain failure, 1001 a missing or expired login.
 */
public class ApiError extends Exception {

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiError(String message) {
        this(1, message);
    }
}
