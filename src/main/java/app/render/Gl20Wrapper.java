/*
 * Wraps another GL20 and passes each call to it unchanged, except that it records the handle given
 * to glUseProgram and, before each texture bind, switches the delegate to program 0 and back to
 * that handle. installAdrenoFix puts the wrapper in place of Gdx.gl and Gdx.gl20 only when the
 * renderer and vendor strings match the values it checks, so every later GL call made through Gdx
 * goes through it. The only state is lastProgram: glUseProgram writes it and glBindTexture reads
 * it. The extra calls in glBindTexture go straight to the delegate and leave it unchanged.
 */
package app.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class Gl20Wrapper implements com.badlogic.gdx.graphics.GL20 {
	/**
	 * Receives every forwarded call; it is public and non-final, so whatever is stored here at
	 * call time gets the calls.
	 */
	public GL20 delegate;
	
	/**
	 * Handle from the most recent glUseProgram through this wrapper; Integer.MIN_VALUE means none
	 * yet, and while it holds that value glBindTexture skips the re-bind. Only glUseProgram writes
	 * it, so creating or linking programs leaves it as it was.
	 */
	public int lastProgram = Integer.MIN_VALUE;

	/**
	 * Holds the given GL20 as is; no GL call is made here, so the wrapper can be built before any
	 * program is used.
	 */
	public Gl20Wrapper(GL20 delegate) {
		this.delegate = delegate;
	}
	
	/**
	 * Reads the renderer and vendor strings through the current Gdx.gl20, so a GL context must
	 * already exist. The renderer only has to contain its checked text, while the vendor must
	 * equal its text exactly, case included. On a match both Gdx.gl and Gdx.gl20 point at one new
	 * wrapper around the old Gdx.gl20, and nothing else changes. Calling it again after a match
	 * wraps the wrapper once more.
	 */
	public static void installAdrenoFix() {
		String renderer = Gdx.gl20.glGetString(GL20.GL_RENDERER);
		String vendor = Gdx.gl20.glGetString(GL20.GL_VENDOR);
		if (renderer.contains("Adreno") && vendor.equals("Qualcomm")) {
			Gdx.gl = Gdx.gl20 = new Gl20Wrapper(Gdx.gl20);
		}
	}

	/**
	 * Selects the texture unit for later binds; the unit is not tracked here, and the program
	 * switch in glBindTexture does not change it, so the texture still lands on the unit chosen
	 * last.
	 */
	@Override
	public void glActiveTexture(int texture) {
		delegate.glActiveTexture(texture);
	}

	@Override
	public void glAttachShader(int program, int shader) {
		delegate.glAttachShader(program, shader);
	}

	@Override
	public void glBindAttribLocation(int program, int index, String name) {
		delegate.glBindAttribLocation(program, index, name);
	}

	/**
	 * Buffer bindings are not tracked and are not touched by the texture re-bind; the int-offset
	 * overloads of glDrawElements and glVertexAttribPointer read from whatever is bound here.
	 */
	@Override
	public void glBindBuffer(int target, int buffer) {
		delegate.glBindBuffer(target, buffer);
	}

	@Override
	public void glBindFramebuffer(int target, int framebuffer) {
		delegate.glBindFramebuffer(target, framebuffer);
	}

	@Override
	public void glBindRenderbuffer(int target, int renderbuffer) {
		delegate.glBindRenderbuffer(target, renderbuffer);
	}

	/**
	 * Before forwarding, if any program has been used through this wrapper, issues glUseProgram(0)
	 * and then glUseProgram(lastProgram) on the delegate, so three delegate calls replace one.
	 * Example: after glUseProgram(7), glBindTexture(GL_TEXTURE_2D, 3) sends use 0, use 7, bind 3.
	 * Before any glUseProgram it is a plain forward, and if lastProgram is 0 both switch calls use
	 * 0.
	 */
	@Override
	public void glBindTexture(int target, int texture) {
		// re-bind the last used program before every texture bind
		if (lastProgram != Integer.MIN_VALUE) {
			// Calling the delegate rather than this.glUseProgram keeps lastProgram unchanged and
			// avoids re-entering the wrapper; going to 0 first makes the delegate receive a switch
			// even when lastProgram is already current.
			delegate.glUseProgram(0);
			delegate.glUseProgram(lastProgram);
		}
		// The texture is bound only after the program is current again, so in the delegate's call
		// order the bind always follows the switch.
		delegate.glBindTexture(target, texture);
	}

	@Override
	public void glBlendColor(float red, float green, float blue, float alpha) {
		delegate.glBlendColor(red, green, blue, alpha);
	}

	@Override
	public void glBlendEquation(int mode) {
		delegate.glBlendEquation(mode);
	}

	@Override
	public void glBlendEquationSeparate(int modeRGB, int modeAlpha) {
		delegate.glBlendEquationSeparate(modeRGB, modeAlpha);
	}

	@Override
	public void glBlendFunc(int sfactor, int dfactor) {
		delegate.glBlendFunc(sfactor, dfactor);
	}

	@Override
	public void glBlendFuncSeparate(int srcRGB, int dstRGB, int srcAlpha, int dstAlpha) {
		delegate.glBlendFuncSeparate(srcRGB, dstRGB, srcAlpha, dstAlpha);
	}

	/**
	 * Uploads to the buffer bound by glBindBuffer for target; buffer binds and uploads never
	 * trigger the program switch.
	 */
	@Override
	public void glBufferData(int target, int size, Buffer data, int usage) {
		delegate.glBufferData(target, size, data, usage);
	}

	@Override
	public void glBufferSubData(int target, int offset, int size, Buffer data) {
		delegate.glBufferSubData(target, offset, size, data);
	}

	@Override
	public int glCheckFramebufferStatus(int target) {
		return delegate.glCheckFramebufferStatus(target);
	}

	@Override
	public void glClear(int mask) {
		delegate.glClear(mask);
	}

	@Override
	public void glClearColor(float red, float green, float blue, float alpha) {
		delegate.glClearColor(red, green, blue, alpha);
	}

	@Override
	public void glClearDepthf(float depth) {
		delegate.glClearDepthf(depth);
	}

	@Override
	public void glClearStencil(int s) {
		delegate.glClearStencil(s);
	}

	@Override
	public void glColorMask(boolean red, boolean green, boolean blue, boolean alpha) {
		delegate.glColorMask(red, green, blue, alpha);
	}

	@Override
	public void glCompileShader(int shader) {
		delegate.glCompileShader(shader);
	}

	/**
	 * Uploads into the texture bound on the active unit, which a preceding glBindTexture through
	 * this wrapper will have bound after its program switch.
	 */
	@Override
	public void glCompressedTexImage2D(int target, int level, int internalformat, int width, int height, int border,
			int imageSize, Buffer data) {
		delegate.glCompressedTexImage2D(target, level, internalformat, width, height, border, imageSize, data);
	}

	@Override
	public void glCompressedTexSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height,
			int format, int imageSize, Buffer data) {
		delegate.glCompressedTexSubImage2D(target, level, xoffset, yoffset, width, height, format, imageSize, data);
	}

	@Override
	public void glCopyTexImage2D(int target, int level, int internalformat, int x, int y, int width, int height,
			int border) {
		delegate.glCopyTexImage2D(target, level, internalformat, x, y, width, height, border);
	}

	@Override
	public void glCopyTexSubImage2D(int target, int level, int xoffset, int yoffset, int x, int y, int width,
			int height) {
		delegate.glCopyTexSubImage2D(target, level, xoffset, yoffset, x, y, width, height);
	}

	/**
	 * New program handles come straight from the delegate; a handle counts for the re-bind only
	 * after it is passed to glUseProgram.
	 */
	@Override
	public int glCreateProgram() {
		return delegate.glCreateProgram();
	}

	@Override
	public int glCreateShader(int type) {
		return delegate.glCreateShader(type);
	}

	@Override
	public void glCullFace(int mode) {
		delegate.glCullFace(mode);
	}

	@Override
	public void glDeleteBuffers(int n, IntBuffer buffers) {
		delegate.glDeleteBuffers(n, buffers);
	}

	@Override
	public void glDeleteFramebuffers(int n, IntBuffer framebuffers) {
		delegate.glDeleteFramebuffers(n, framebuffers);
	}

	@Override
	public void glDeleteProgram(int program) {
		delegate.glDeleteProgram(program);
	}

	@Override
	public void glDeleteRenderbuffers(int n, IntBuffer renderbuffers) {
		delegate.glDeleteRenderbuffers(n, renderbuffers);
	}

	@Override
	public void glDeleteShader(int shader) {
		delegate.glDeleteShader(shader);
	}

	/**
	 * Deleting textures needs no program switch; glBindTexture is the only texture call that
	 * triggers the re-bind.
	 */
	@Override
	public void glDeleteTextures(int n, IntBuffer textures) {
		delegate.glDeleteTextures(n, textures);
	}

	@Override
	public void glDepthFunc(int func) {
		delegate.glDepthFunc(func);
	}

	@Override
	public void glDepthMask(boolean flag) {
		delegate.glDepthMask(flag);
	}

	@Override
	public void glDepthRangef(float zNear, float zFar) {
		delegate.glDepthRangef(zNear, zFar);
	}

	@Override
	public void glDetachShader(int program, int shader) {
		delegate.glDetachShader(program, shader);
	}

	@Override
	public void glDisable(int cap) {
		delegate.glDisable(cap);
	}

	@Override
	public void glDisableVertexAttribArray(int index) {
		delegate.glDisableVertexAttribArray(index);
	}

	/**
	 * Draws with the program the delegate has current; after a texture bind that is lastProgram
	 * again, because glBindTexture re-issued it.
	 */
	@Override
	public void glDrawArrays(int mode, int first, int count) {
		delegate.glDrawArrays(mode, first, count);
	}

	/**
	 * This overload takes indices from a client-side buffer; the int overload further down reads
	 * them at an offset into the bound element array buffer.
	 */
	@Override
	public void glDrawElements(int mode, int count, int type, Buffer indices) {
		delegate.glDrawElements(mode, count, type, indices);
	}

	@Override
	public void glEnable(int cap) {
		delegate.glEnable(cap);
	}

	@Override
	public void glEnableVertexAttribArray(int index) {
		delegate.glEnableVertexAttribArray(index);
	}

	@Override
	public void glFinish() {
		delegate.glFinish();
	}

	@Override
	public void glFlush() {
		delegate.glFlush();
	}

	@Override
	public void glFramebufferRenderbuffer(int target, int attachment, int renderbuffertarget, int renderbuffer) {
		delegate.glFramebufferRenderbuffer(target, attachment, renderbuffertarget, renderbuffer);
	}

	/**
	 * Attaches a texture by handle without binding it, so no program switch happens here.
	 */
	@Override
	public void glFramebufferTexture2D(int target, int attachment, int textarget, int texture, int level) {
		delegate.glFramebufferTexture2D(target, attachment, textarget, texture, level);
	}

	@Override
	public void glFrontFace(int mode) {
		delegate.glFrontFace(mode);
	}

	@Override
	public void glGenBuffers(int n, IntBuffer buffers) {
		delegate.glGenBuffers(n, buffers);
	}

	@Override
	public void glGenFramebuffers(int n, IntBuffer framebuffers) {
		delegate.glGenFramebuffers(n, framebuffers);
	}

	@Override
	public void glGenRenderbuffers(int n, IntBuffer renderbuffers) {
		delegate.glGenRenderbuffers(n, renderbuffers);
	}

	/**
	 * Generating handles binds nothing, so it passes straight through; the re-bind runs when a
	 * handle is later given to glBindTexture.
	 */
	@Override
	public void glGenTextures(int n, IntBuffer textures) {
		delegate.glGenTextures(n, textures);
	}

	@Override
	public void glGenerateMipmap(int target) {
		delegate.glGenerateMipmap(target);
	}

	@Override
	public String glGetActiveAttrib(int program, int index, IntBuffer size, IntBuffer type) {
		return delegate.glGetActiveAttrib(program, index, size, type);
	}

	@Override
	public String glGetActiveUniform(int program, int index, IntBuffer size, IntBuffer type) {
		return delegate.glGetActiveUniform(program, index, size, type);
	}

	@Override
	public void glGetAttachedShaders(int program, int maxcount, Buffer count, IntBuffer shaders) {
		delegate.glGetAttachedShaders(program, maxcount, count, shaders);
	}

	@Override
	public int glGetAttribLocation(int program, String name) {
		return delegate.glGetAttribLocation(program, name);
	}

	@Override
	public void glGetBooleanv(int pname, Buffer params) {
		delegate.glGetBooleanv(pname, params);
	}

	@Override
	public void glGetBufferParameteriv(int target, int pname, IntBuffer params) {
		delegate.glGetBufferParameteriv(target, pname, params);
	}

	/**
	 * Errors from the extra glUseProgram calls made in glBindTexture are reported here too, mixed
	 * with those of the caller's own calls.
	 */
	@Override
	public int glGetError() {
		return delegate.glGetError();
	}

	@Override
	public void glGetFloatv(int pname, FloatBuffer params) {
		delegate.glGetFloatv(pname, params);
	}

	@Override
	public void glGetFramebufferAttachmentParameteriv(int target, int attachment, int pname, IntBuffer params) {
		delegate.glGetFramebufferAttachmentParameteriv(target, attachment, pname, params);
	}

	/**
	 * Queries go to the delegate, so a current-program query returns the delegate's program, which
	 * after a texture bind is lastProgram again.
	 */
	@Override
	public void glGetIntegerv(int pname, IntBuffer params) {
		delegate.glGetIntegerv(pname, params);
	}

	@Override
	public String glGetProgramInfoLog(int program) {
		return delegate.glGetProgramInfoLog(program);
	}

	@Override
	public void glGetProgramiv(int program, int pname, IntBuffer params) {
		delegate.glGetProgramiv(program, pname, params);
	}

	@Override
	public void glGetRenderbufferParameteriv(int target, int pname, IntBuffer params) {
		delegate.glGetRenderbufferParameteriv(target, pname, params);
	}

	@Override
	public String glGetShaderInfoLog(int shader) {
		return delegate.glGetShaderInfoLog(shader);
	}

	@Override
	public void glGetShaderPrecisionFormat(int shadertype, int precisiontype, IntBuffer range, IntBuffer precision) {
		delegate.glGetShaderPrecisionFormat(shadertype, precisiontype, range, precision);
	}

	@Override
	public void glGetShaderiv(int shader, int pname, IntBuffer params) {
		delegate.glGetShaderiv(shader, pname, params);
	}

	/**
	 * installAdrenoFix reads the renderer and vendor text through this same query, on whatever
	 * Gdx.gl20 is at that time.
	 */
	@Override
	public String glGetString(int name) {
		return delegate.glGetString(name);
	}

	@Override
	public void glGetTexParameterfv(int target, int pname, FloatBuffer params) {
		delegate.glGetTexParameterfv(target, pname, params);
	}

	@Override
	public void glGetTexParameteriv(int target, int pname, IntBuffer params) {
		delegate.glGetTexParameteriv(target, pname, params);
	}

	/**
	 * Locations belong to the given program; the uniform setters below apply to the program
	 * current in the delegate, which is whatever glUseProgram last set, re-issued unchanged by
	 * glBindTexture.
	 */
	@Override
	public int glGetUniformLocation(int program, String name) {
		return delegate.glGetUniformLocation(program, name);
	}

	@Override
	public void glGetUniformfv(int program, int location, FloatBuffer params) {
		delegate.glGetUniformfv(program, location, params);
	}

	@Override
	public void glGetUniformiv(int program, int location, IntBuffer params) {
		delegate.glGetUniformiv(program, location, params);
	}

	@Override
	public void glGetVertexAttribPointerv(int index, int pname, Buffer pointer) {
		delegate.glGetVertexAttribPointerv(index, pname, pointer);
	}

	@Override
	public void glGetVertexAttribfv(int index, int pname, FloatBuffer params) {
		delegate.glGetVertexAttribfv(index, pname, params);
	}

	@Override
	public void glGetVertexAttribiv(int index, int pname, IntBuffer params) {
		delegate.glGetVertexAttribiv(index, pname, params);
	}

	@Override
	public void glHint(int target, int mode) {
		delegate.glHint(target, mode);
	}

	@Override
	public boolean glIsBuffer(int buffer) {
		return delegate.glIsBuffer(buffer);
	}

	@Override
	public boolean glIsEnabled(int cap) {
		return delegate.glIsEnabled(cap);
	}

	@Override
	public boolean glIsFramebuffer(int framebuffer) {
		return delegate.glIsFramebuffer(framebuffer);
	}

	@Override
	public boolean glIsProgram(int program) {
		return delegate.glIsProgram(program);
	}

	@Override
	public boolean glIsRenderbuffer(int renderbuffer) {
		return delegate.glIsRenderbuffer(renderbuffer);
	}

	@Override
	public boolean glIsShader(int shader) {
		return delegate.glIsShader(shader);
	}

	@Override
	public boolean glIsTexture(int texture) {
		return delegate.glIsTexture(texture);
	}

	@Override
	public void glLineWidth(float width) {
		delegate.glLineWidth(width);
	}

	/**
	 * Linking does not make a program current; lastProgram changes only when the program is passed
	 * to glUseProgram.
	 */
	@Override
	public void glLinkProgram(int program) {
		delegate.glLinkProgram(program);
	}

	@Override
	public void glPixelStorei(int pname, int param) {
		delegate.glPixelStorei(pname, param);
	}

	@Override
	public void glPolygonOffset(float factor, float units) {
		delegate.glPolygonOffset(factor, units);
	}

	@Override
	public void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
		delegate.glReadPixels(x, y, width, height, format, type, pixels);
	}

	@Override
	public void glReleaseShaderCompiler() {
		delegate.glReleaseShaderCompiler();
	}

	@Override
	public void glRenderbufferStorage(int target, int internalformat, int width, int height) {
		delegate.glRenderbufferStorage(target, internalformat, width, height);
	}

	@Override
	public void glSampleCoverage(float value, boolean invert) {
		delegate.glSampleCoverage(value, invert);
	}

	@Override
	public void glScissor(int x, int y, int width, int height) {
		delegate.glScissor(x, y, width, height);
	}

	@Override
	public void glShaderBinary(int n, IntBuffer shaders, int binaryformat, Buffer binary, int length) {
		delegate.glShaderBinary(n, shaders, binaryformat, binary, length);
	}

	@Override
	public void glShaderSource(int shader, String string) {
		delegate.glShaderSource(shader, string);
	}

	@Override
	public void glStencilFunc(int func, int ref, int mask) {
		delegate.glStencilFunc(func, ref, mask);
	}

	@Override
	public void glStencilFuncSeparate(int face, int func, int ref, int mask) {
		delegate.glStencilFuncSeparate(face, func, ref, mask);
	}

	@Override
	public void glStencilMask(int mask) {
		delegate.glStencilMask(mask);
	}

	@Override
	public void glStencilMaskSeparate(int face, int mask) {
		delegate.glStencilMaskSeparate(face, mask);
	}

	@Override
	public void glStencilOp(int fail, int zfail, int zpass) {
		delegate.glStencilOp(fail, zfail, zpass);
	}

	@Override
	public void glStencilOpSeparate(int face, int fail, int zfail, int zpass) {
		delegate.glStencilOpSeparate(face, fail, zfail, zpass);
	}

	/**
	 * Writes into the texture currently bound on the active unit; binding it through glBindTexture
	 * first also performs the program switch.
	 */
	@Override
	public void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format,
			int type, Buffer pixels) {
		delegate.glTexImage2D(target, level, internalformat, width, height, border, format, type, pixels);
	}

	@Override
	public void glTexParameterf(int target, int pname, float param) {
		delegate.glTexParameterf(target, pname, param);
	}

	@Override
	public void glTexParameterfv(int target, int pname, FloatBuffer params) {
		delegate.glTexParameterfv(target, pname, params);
	}

	@Override
	public void glTexParameteri(int target, int pname, int param) {
		delegate.glTexParameteri(target, pname, param);
	}

	@Override
	public void glTexParameteriv(int target, int pname, IntBuffer params) {
		delegate.glTexParameteriv(target, pname, params);
	}

	@Override
	public void glTexSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height, int format,
			int type, Buffer pixels) {
		delegate.glTexSubImage2D(target, level, xoffset, yoffset, width, height, format, type, pixels);
	}

	@Override
	public void glUniform1f(int location, float x) {
		delegate.glUniform1f(location, x);
	}

	@Override
	public void glUniform1fv(int location, int count, FloatBuffer v) {
		delegate.glUniform1fv(location, count, v);
	}

	/**
	 * Sampler uniforms take a texture unit number, not a texture handle; the program switch in
	 * glBindTexture does not reset uniform values, which are kept per program.
	 */
	@Override
	public void glUniform1i(int location, int x) {
		delegate.glUniform1i(location, x);
	}

	@Override
	public void glUniform1iv(int location, int count, IntBuffer v) {
		delegate.glUniform1iv(location, count, v);
	}

	@Override
	public void glUniform2f(int location, float x, float y) {
		delegate.glUniform2f(location, x, y);
	}

	@Override
	public void glUniform2fv(int location, int count, FloatBuffer v) {
		delegate.glUniform2fv(location, count, v);
	}

	@Override
	public void glUniform2i(int location, int x, int y) {
		delegate.glUniform2i(location, x, y);
	}

	@Override
	public void glUniform2iv(int location, int count, IntBuffer v) {
		delegate.glUniform2iv(location, count, v);
	}

	@Override
	public void glUniform3f(int location, float x, float y, float z) {
		delegate.glUniform3f(location, x, y, z);
	}

	@Override
	public void glUniform3fv(int location, int count, FloatBuffer v) {
		delegate.glUniform3fv(location, count, v);
	}

	@Override
	public void glUniform3i(int location, int x, int y, int z) {
		delegate.glUniform3i(location, x, y, z);
	}

	@Override
	public void glUniform3iv(int location, int count, IntBuffer v) {
		delegate.glUniform3iv(location, count, v);
	}

	@Override
	public void glUniform4f(int location, float x, float y, float z, float w) {
		delegate.glUniform4f(location, x, y, z, w);
	}

	@Override
	public void glUniform4fv(int location, int count, FloatBuffer v) {
		delegate.glUniform4fv(location, count, v);
	}

	@Override
	public void glUniform4i(int location, int x, int y, int z, int w) {
		delegate.glUniform4i(location, x, y, z, w);
	}

	@Override
	public void glUniform4iv(int location, int count, IntBuffer v) {
		delegate.glUniform4iv(location, count, v);
	}

	@Override
	public void glUniformMatrix2fv(int location, int count, boolean transpose, FloatBuffer value) {
		delegate.glUniformMatrix2fv(location, count, transpose, value);
	}

	@Override
	public void glUniformMatrix3fv(int location, int count, boolean transpose, FloatBuffer value) {
		delegate.glUniformMatrix3fv(location, count, transpose, value);
	}

	@Override
	public void glUniformMatrix4fv(int location, int count, boolean transpose, FloatBuffer value) {
		delegate.glUniformMatrix4fv(location, count, transpose, value);
	}

	/**
	 * Records the handle before forwarding so that the next glBindTexture re-issues it. Any value
	 * is stored, 0 included; Integer.MIN_VALUE is the only sentinel, and this method stores it too
	 * if it is passed.
	 */
	@Override
	public void glUseProgram(int program) {
		lastProgram = program;
		delegate.glUseProgram(program);
	}

	@Override
	public void glValidateProgram(int program) {
		delegate.glValidateProgram(program);
	}

	@Override
	public void glVertexAttrib1f(int indx, float x) {
		delegate.glVertexAttrib1f(indx, x);
	}

	@Override
	public void glVertexAttrib1fv(int indx, FloatBuffer values) {
		delegate.glVertexAttrib1fv(indx, values);
	}

	@Override
	public void glVertexAttrib2f(int indx, float x, float y) {
		delegate.glVertexAttrib2f(indx, x, y);
	}

	@Override
	public void glVertexAttrib2fv(int indx, FloatBuffer values) {
		delegate.glVertexAttrib2fv(indx, values);
	}

	@Override
	public void glVertexAttrib3f(int indx, float x, float y, float z) {
		delegate.glVertexAttrib3f(indx, x, y, z);
	}

	@Override
	public void glVertexAttrib3fv(int indx, FloatBuffer values) {
		delegate.glVertexAttrib3fv(indx, values);
	}

	@Override
	public void glVertexAttrib4f(int indx, float x, float y, float z, float w) {
		delegate.glVertexAttrib4f(indx, x, y, z, w);
	}

	@Override
	public void glVertexAttrib4fv(int indx, FloatBuffer values) {
		delegate.glVertexAttrib4fv(indx, values);
	}

	/**
	 * Reads vertex data from a client-side buffer; the int overload below takes a byte offset into
	 * the bound array buffer instead.
	 */
	@Override
	public void glVertexAttribPointer(int indx, int size, int type, boolean normalized, int stride, Buffer ptr) {
		delegate.glVertexAttribPointer(indx, size, type, normalized, stride, ptr);
	}

	@Override
	public void glViewport(int x, int y, int width, int height) {
		delegate.glViewport(x, y, width, height);
	}

	/**
	 * Here indices is a byte offset into the element array buffer bound through glBindBuffer.
	 */
	@Override
	public void glDrawElements(int mode, int count, int type, int indices) {
		delegate.glDrawElements(mode, count, type, indices);
	}

	@Override
	public void glVertexAttribPointer(int indx, int size, int type, boolean normalized, int stride, int offset) {
		delegate.glVertexAttribPointer(indx, size, type, normalized, stride, offset);
	}

	/**
	 * The single-handle forms of delete and gen pass through like the IntBuffer forms above and do
	 * not touch lastProgram.
	 */
	@Override
	public void glDeleteTexture(int handle) {
		delegate.glDeleteTexture(handle);
	}

	@Override
	public int glGenTexture() {
		return delegate.glGenTexture();
	}

	@Override
	public void glDeleteBuffer(int handle) {
		delegate.glDeleteBuffer(handle);
	}

	@Override
	public void glDeleteFramebuffer(int handle) {
		delegate.glDeleteFramebuffer(handle);
	}

	@Override
	public void glDeleteRenderbuffer(int handle) {
		delegate.glDeleteRenderbuffer(handle);
	}

	@Override
	public int glGenBuffer() {
		return delegate.glGenBuffer();
	}

	@Override
	public int glGenFramebuffer() {
		return delegate.glGenFramebuffer();
	}

	@Override
	public int glGenRenderbuffer() {
		return delegate.glGenRenderbuffer();
	}

	/**
	 * The array overloads read count values starting at index offset of v; with location -1 the GL
	 * ignores the call.
	 */
	@Override
	public void glUniform1fv(int location, int count, float[] v, int offset) {
		delegate.glUniform1fv(location, count, v, offset);
	}

	@Override
	public void glUniform1iv(int location, int count, int[] v, int offset) {
		delegate.glUniform1iv(location, count, v, offset);
	}

	@Override
	public void glUniform2fv(int location, int count, float[] v, int offset) {
		delegate.glUniform2fv(location, count, v, offset);
	}

	@Override
	public void glUniform2iv(int location, int count, int[] v, int offset) {
		delegate.glUniform2iv(location, count, v, offset);
	}

	@Override
	public void glUniform3fv(int location, int count, float[] v, int offset) {
		delegate.glUniform3fv(location, count, v, offset);
	}

	@Override
	public void glUniform3iv(int location, int count, int[] v, int offset) {
		delegate.glUniform3iv(location, count, v, offset);
	}

	@Override
	public void glUniform4fv(int location, int count, float[] v, int offset) {
		delegate.glUniform4fv(location, count, v, offset);
	}

	@Override
	public void glUniform4iv(int location, int count, int[] v, int offset) {
		delegate.glUniform4iv(location, count, v, offset);
	}

	/**
	 * transpose is passed as given; the array form starts reading value at index offset, 4 floats
	 * per 2x2 matrix.
	 */
	@Override
	public void glUniformMatrix2fv(int location, int count, boolean transpose, float[] value, int offset) {
		delegate.glUniformMatrix2fv(location, count, transpose, value, offset);
	}

	@Override
	public void glUniformMatrix3fv(int location, int count, boolean transpose, float[] value, int offset) {
		delegate.glUniformMatrix3fv(location, count, transpose, value, offset);
	}

	/**
	 * Reads 16 floats per matrix from value starting at offset, count matrices in all; for
	 * example, count 2 with offset 16 reads indices 16 to 47.
	 */
	@Override
	public void glUniformMatrix4fv(int location, int count, boolean transpose, float[] value, int offset) {
		delegate.glUniformMatrix4fv(location, count, transpose, value, offset);
	}
}
