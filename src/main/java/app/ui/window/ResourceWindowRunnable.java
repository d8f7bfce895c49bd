/*
 * Opens the resource store window for the building's lacking resource. The resource defaults to
 * Food when it is null, and that default is written back to the owner.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import com.syvalia.protobuf.ResourceInfo;

class ResourceWindowRunnable implements Runnable
{

    ResourceWindowRunnable(BuildingPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        if (owner.lackingResource == null)
        {
            owner.lackingResource = ResourceInfo.ResourceType.Food;
        }
        ResourceWindow resourceWindow = (ResourceWindow) WindowManager.getWindow(WindowManager.WindowType.resourceStoreWindow);
        // If no resource store window is registered, nothing is opened.
        if (resourceWindow != null)
        {
            resourceWindow.openForResource(owner.lackingResource, WindowManager.WindowType.skillInfoWindow);
        }
    }

    final BuildingPanel owner;
}
