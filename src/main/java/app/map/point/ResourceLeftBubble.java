/*
 * Image actor used as a resource point's left background bubble.
 */
package app.map.point;

class ResourceLeftBubble extends RegionActor {
    final ResourcePointActor owner;

    ResourceLeftBubble(ResourcePointActor owner) {
        this.owner = owner;
    }

}
