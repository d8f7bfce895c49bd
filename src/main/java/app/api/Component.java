/*
 * API-level alias for BaseComponent that adds no members of its own.
 */
package app.api;

import app.core.BaseComponent;

public interface Component extends BaseComponent
{
}
