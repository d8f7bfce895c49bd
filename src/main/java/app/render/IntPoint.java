/*
 * Mutable pair of integer grid coordinates; copyFrom and set overwrite both fields and return
 * this, so one instance can be reused as an output and calls can be chained.
 */
package app.render;

public class IntPoint
{
    public int gridX;
    public int gridZ;

    public IntPoint() {

    }

    public IntPoint copyFrom(IntPoint point){
        this.gridX = point.gridX;
        this.gridZ = point.gridZ;

        return this;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("x = ").append(gridX).append(", z = ").append(gridZ);

        return sb.toString();
    }

    public IntPoint set(int gridX, int gridZ) {
        this.gridX = gridX;
        this.gridZ = gridZ;

        return this;
    }
}
