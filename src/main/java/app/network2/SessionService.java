package app.network2;

/**
 * The session gateway's REST calls, as SessionClient builds them with Retrofit (no caller calls
 * one of its methods yet, so it declares none).
 */
public interface SessionService {
}
