/*
 * Allocates Building buffers sized to the request, or to twice the last setSize value, clamped
 * between 4096 and Building.maxBufferSize.
 */
package app.support2;

import app.core.Building;

import java.nio.ByteBuffer;

public class BufferAllocator
{
	int size = 0;
	int minSize =  4096;
	final int maxSize = Building.maxBufferSize;
	
	public ByteBuffer allocate()
	{	return allocate(size);
    }

    public ByteBuffer allocate(int nsize)
    {	return Building.allocateBuffer(Math.min(Math.max(nsize, minSize), maxSize));
    }

    public void setSize(long nsize)
    {	size = (int)nsize * 2;
    }
}
