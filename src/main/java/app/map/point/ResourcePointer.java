/*
 * Image actor used as a resource point's army pointer, keeping its owner.
 */
package app.map.point;

class ResourcePointer extends RegionActor {
    final ResourcePointActor owner;

    ResourcePointer(ResourcePointActor owner) {
        this.owner = owner;
    }
}
