// Stand-in for the Android 16 (SDK 36) class android.app.wallpaper.WallpaperDescription. Robolectric
// 4.18.1's ShadowWallpaperManager names it in method signatures, so on SDK 35 WallpaperManager cannot
// load without it (My Creations sets wallpapers through it). Nothing here uses its members.
package android.app.wallpaper;

public final class WallpaperDescription {
}
