/*
 * Empty class with no members.
 */
package com.obvatra.CoreWallpaper;

public class MediaCore 
{
}
