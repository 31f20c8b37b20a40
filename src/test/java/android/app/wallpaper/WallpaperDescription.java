// Host gap, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class, which android-all 15 lacks.
package android.app.wallpaper;

public final class WallpaperDescription {
}
