package android.support.v7.media;

/**
 * Stand-in for the support library's media router (not served by the registries here): only
 * its callback base class.
 */
public final class MediaRouter {

	public abstract static class Callback {
	}
}
