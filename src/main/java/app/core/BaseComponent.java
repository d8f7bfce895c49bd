package app.core;

/**
 * Marker base type of app.api.Component.
 */
public interface BaseComponent
{
}
