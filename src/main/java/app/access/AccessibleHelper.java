/*
 * Picks one shared makeAccessible implementation when the class loads, choosing by whether
 * SdkConfig.version is below 9.
 */
package app.access;

import java.lang.reflect.AccessibleObject;

import app.config.SdkConfig;

public abstract class AccessibleHelper {
	public static final AccessibleHelper IMPL = SdkConfig.version < 9 ? new DepositHost() : new FutureTradingViewModel();

	public abstract void makeAccessible(final AccessibleObject object);
}
