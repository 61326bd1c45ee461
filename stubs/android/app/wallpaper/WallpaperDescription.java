// Stand-in for tests only: Robolectric 4.18.1's WallpaperManager shadow names this class, which the
// SDK 35 jar lacks. It is empty; nothing here calls it.
package android.app.wallpaper;

/**
 * Has no members, unlike Android's class, which describes a wallpaper.
 */
public final class WallpaperDescription {
}
