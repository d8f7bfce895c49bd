/*
 * Image actor used as a resource point's clickable body, keeping its owner.
 */
package app.map.point;

class ResourceBodyActor extends RegionActor {
    final ResourcePointActor owner;

    ResourceBodyActor(ResourcePointActor owner) {
        this.owner = owner;
    }
}
