/*
 * Empty class with no members; DataCore.Sound holds one instance.
 */
package com.obvatra.CoreWallpaper;

public class SoundPoolCore 
{
}
