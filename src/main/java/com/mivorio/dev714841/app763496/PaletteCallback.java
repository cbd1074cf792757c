/*
 * Receives the palette that PaletteTarget hands over once loading finishes.
 */
package com.mivorio.dev714841.app763496;

public interface PaletteCallback
{
	void onPaletteReady(android.support.v7.graphics.Palette palette);
}
