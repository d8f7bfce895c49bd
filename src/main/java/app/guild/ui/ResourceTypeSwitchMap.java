/*
 * Package-private class declared with no members.
 */
package app.guild.ui;

class ResourceTypeSwitchMap
{
}
