/*
 * Region actor that keeps a reference to its owning WonderMarkerActor.
 */
package app.map.point;

class PointerActor extends RegionActor {
    //实意：所属的奇迹标记
    final WonderMarkerActor owner;

    PointerActor(WonderMarkerActor wondermarkeractor)
    {
        super();
        owner = wondermarkeractor;
    }
}
