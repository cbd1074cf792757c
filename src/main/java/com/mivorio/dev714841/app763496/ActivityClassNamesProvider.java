package com.mivorio.dev714841.app763496;

/**
 * A marker interface for a {@link ClassNamesProvider}.
 */
public interface ActivityClassNamesProvider extends ClassNamesProvider
{
}
