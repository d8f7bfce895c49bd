package app.map.point;

/**
 * Image actor used as a resource point's right icon bubble.
 */
class ResourceRightBubble extends RegionActor {
    final ResourcePointActor owner;

    ResourceRightBubble(ResourcePointActor owner) {
        this.owner = owner;
    }
}
