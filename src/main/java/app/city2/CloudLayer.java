/*
 * Spawns drifting clouds from two rows of timers, both laid out once in the constructor. Rising
 * timers sit on a line through the bottom-left corner, parallel to the other diagonal, and send
 * clouds up and to the right. Falling timers sit on a parallel line through the top-right corner
 * and send clouds down and to the left. Each frame moves the existing clouds, then lets the timers
 * spawn new ones. setConfig must be called before the first spawn.
 */
package app.city2;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.input.touch.RandomUtil;
import app.input.touch.ScalableGroup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

public class CloudLayer extends ScalableGroup {

    private CastleAssets config;

    private CloudTimer[] riseSprites;
    private CloudTimer[] fallSprites;
    public CloudLayer(){

        RandomUtil.setSeed(1000000);
        float mapWidth = GameConfig.designWidth;
        float mapHeight = GameConfig.designHeight;
        float xPerY = mapWidth/mapHeight;
        float area = mapHeight*mapHeight;
        // diagonal length of the screen
        float mapWidget = (float) Math.sqrt(mapWidth*mapWidth + area);
        // one timer per 80 units along the diagonal
        int count = (int)(mapWidget/80) + 1;
        // An 800 by 480 design size gives a diagonal of about 933, so 11 + 1 = 12 timers per row;
        // the step divisions below need at least two timers.
        this.riseSprites = new CloudTimer[count];
        this.fallSprites = new CloudTimer[count];

        // offset of 100 units perpendicular to the diagonal
        float countOfSide = 100;
        // These are the x and y parts of a 100-unit vector along (height, width), the same
        // direction the clouds travel.
        float adjacent = mapHeight/ mapWidget*countOfSide;
        float opposite = mapWidth / mapWidget*countOfSide;

        // height1 is the part of the rising row that lies before the origin. height1 and height2
        // add up to the diagonal, so the row spans one diagonal length.
        float height1 = area/mapWidget;
        float height2 = mapWidget - height1;

        // first spawn point and step between spawn points
        float startX = -mapWidth*height1 / mapWidget - adjacent ;
        float startY = mapHeight*height1 / mapWidget - opposite ;
        float deltaOfX = (mapWidth*height2 / mapWidget - adjacent - startX)/(riseSprites.length - 1);
        float deltaOfY = (-mapHeight*height2 / mapWidget - opposite - startY)/(riseSprites.length - 1);
        for (int i = 0; i < riseSprites.length; i++) {

            riseSprites[i] = new CloudTimer(this);
            float delay = 0;
            float spread = RandomUtil.randomFloat(0.1f, 0.2f);
            float speedX = RandomUtil.randomInt(200, 500);
            // Speed y is speed x scaled by width over height, which keeps motion square to the
            // spawn row; speed x 300 at 800 by 480 gives 500.
            float speedY = (int)(speedX * xPerY);
            riseSprites[i].start(startX + deltaOfX*i, startY + deltaOfY*i, delay, spread, speedX, speedY);
        }
        // height3 is the distance from a corner to the opposite diagonal; it places the falling
        // row through the top-right corner before the outward offset.
        float height3 = mapHeight*mapWidth / mapWidget;
        float height4 = mapHeight*height3 / mapWidget;
        float startXInFalling = height4 + adjacent;
        float startYInFalling = mapHeight + mapWidth*height3/mapWidget + opposite;
        float deltaXInFalling = (mapWidth + height4 + adjacent - startXInFalling)/(fallSprites.length - 1);
        float deltaYInFalling = (mapWidth*height3/mapWidget + opposite - startYInFalling )/(fallSprites.length - 1);
        for (int i = 0; i < fallSprites.length; i++){
            fallSprites[i] = new CloudTimer(this);
            float delay = 0f;
            float spread = RandomUtil.randomFloat(0.1f, 0.2f);
            float speedX = RandomUtil.randomInt(-500, -200);
            float speedY = speedX * xPerY;
            // The i + 0.5 shifts each falling point half a step along its row.
            fallSprites[i].start(startXInFalling + deltaXInFalling*(i+0.5f), startYInFalling + deltaYInFalling*(i+0.5f), delay, spread, speedX, speedY);
        }
    }

    public void setConfig(CastleAssets config) {
        this.config = config;
    }
    @Override
    public void act(float deltaTime) {
        // Clouds move before the timers run, so a cloud spawned this frame first moves on the next
        // frame.
        super.act(deltaTime);
        int i=0, n = riseSprites.length;
        for (;i<n;i++){
            riseSprites[i].update(deltaTime);
        }
        for (i = 0, n = fallSprites.length; i < n; i++) {
            fallSprites[i].update(deltaTime);
        }
    }

    public void triggerAll() {
        // Reseeding with the constructor's value makes the draws after each trigger start from the
        // same seed on every launch.
        RandomUtil.setSeed(1000000);
        int i = 0, n = riseSprites.length;
        for(;i<n;i++){
            riseSprites[i].trigger();
        }
        for (i = 0, n = fallSprites.length; i < n; i++) {
            fallSprites[i].trigger();
        }
    }

    public void freeChildren() {
        Array<Actor> children = this.getChildren();
        int i=0,n= children.size;
        for (;i<n;++i)
        {
            // Children go back to the pool, from which spawnCloud obtains them again.
            Pools.free(children.get(i));
        }
        this.clearChildren();
    }

    /**
     * Every child is cast to CloudActor, so only clouds may be added to this group.
     */
    public void reverseAll() {
        Array<Actor> children = this.getChildren();
        int i=0,n= children.size;
        for (;i<n;++i)
        {
            ((CloudActor)children.get(i)).reverse();
        }

    }

    public void stopAll() {
        int i = 0, n = riseSprites.length;
        for(;i<n;i++){
            riseSprites[i].stop();
        }
        for (i = 0, n = fallSprites.length; i < n; i++) {
            fallSprites[i].stop();
        }
    }

    public void spawnCloud(float startX, float startY, float speedX, float speedY) {
        CloudActor cloud = Pools.obtain(CloudActor.class);
        // setup overwrites region, centre, scale and velocity, so a pooled cloud keeps nothing
        // from its earlier use.
        float randomScale = RandomUtil.randomFloat(1.35f,1.85f);
        cloud.setup(config.cloudRegion,startX,startY,speedX,speedY,randomScale);
        this.addActor(cloud);
    }
}
