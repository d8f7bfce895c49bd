/*
 * Keeps an oriented box attached to a named bone of a model instance: bind stores the box and a
 * fixed local offset, then updateTransform multiplies the instance transform, the bone's global
 * transform and that offset, in that order, into the box's world matrix, so bind must run first.
 */
package app.render;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

public class BoneAttachment extends OrientedBox {
	private ModelInstance instance;
	private String boneName;
	private Matrix4 offset;
	private Matrix4 worldMatrix = new Matrix4();

	Matrix4 boneMatrix = new Matrix4();
	Quaternion rotation2 = new Quaternion();
	private BoundingBox bounds2 = new BoundingBox();
	Vector3 origin = new Vector3();
	Vector3 extent = new Vector3();

	public void bind(final ModelInstance instance, final String boneName, final Vector3 position,
			final Vector3 size, final Vector3 rotation) {

		super.setBox(new Vector3(position), new Vector3(size).scl(0.5f));
		this.instance = instance;
		this.boneName = boneName;

		// The offset first rotates by the given Euler angles (y as yaw, x as pitch, z as roll, in
		// degrees), then moves by position.
		offset = new Matrix4();
		offset.set(new Quaternion().setEulerAngles(rotation.y, rotation.x, rotation.z));
		offset.setTranslation(position);
	}

	public void updateTransform() {
		Node node = instance.getNode("js_all");
		if (node == null)
			return;

		boneMatrix.set(node.getChild(boneName, true, false).globalTransform);
		boneMatrix.mul(offset);

		worldMatrix.set(instance.transform).mul(boneMatrix);

		transform(worldMatrix);
	}
}
