package com.mivorio.dev714841.app763496;

/**
 * Holds the playback states that InterstitialHelperBase's audio receiver reads.
 */
public final class AudioPlaybackService
{
	/**
	 * Only Paused is defined, so it is the one state a reader can compare against.
	 */
	public enum PlaybackState
	{
		Paused
	}
}
