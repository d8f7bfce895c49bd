/*
 * Region actor that keeps a reference to its owning WonderMarkerActor.
 */
package app.map.point;

class WonderIconActor extends RegionActor {
    //实意：所属的奇迹标记
    final WonderMarkerActor owner;

    WonderIconActor(WonderMarkerActor wondermarkeractor)
    {
        super();
        owner = wondermarkeractor;
    }
}
