/*
 * Mutable pair of float coordinates that is reused as an output; copyFrom overwrites both fields
 * and returns this so calls can be chained.
 */
package app.render;

public class FloatPoint
{
    public float posX;
    public float posY;

    public FloatPoint copyFrom(FloatPoint point){
        this.posX = point.posX;
        this.posY = point.posY;

        return this;
    }

    @Override
    public String toString()
    {
        com.badlogic.gdx.utils.StringBuilder sb = new com.badlogic.gdx.utils.StringBuilder();
        sb.append(posX).append(" , ").append(posY);

        return sb.toString();
    }
}
