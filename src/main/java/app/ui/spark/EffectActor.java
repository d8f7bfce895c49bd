/*
 * Common base type for the pooled spark effects; adds nothing to ScalableGroup.
 */
package app.ui.spark;

import app.input.touch.ScalableGroup;

public class EffectActor extends ScalableGroup
{}
