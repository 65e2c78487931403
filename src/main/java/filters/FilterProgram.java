/*
 * Joins one vertex shader shared by every type with a fragment shader chosen by type, links them
 * into a program and caches its attribute and uniform locations. Callers make textures with
 * createTexture, optionally set a kernel for type 4, then call draw for each frame with matrices,
 * buffers and a texture id; release deletes the program. Compile, link and GL failures surface as
 * RuntimeException from loadShader, createProgram or checkGlError, all on the thread holding the
 * context.
 */
package filters;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * OpenGL ES 2 program that draws one texture through a filter, chosen by type: 0 plain 2D
 * texture (bitmaps), 2 plain external texture (camera and decoder frames), 3 black and white,
 * 4 3x3 kernel (setKernel, texel offsets in vertices), 5 sepia, 6 negative. Needs a current EGL
 * context on the calling thread.
 */
public final class FilterProgram {
    /**
     * uMVPMatrix places each vertex; uTexMatrix transforms the texture coordinate, and only its xy
     * reaches the fragment shader.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTextureCoord;\n"
            + "varying vec2 vTextureCoord;\n"
            + "void main() {\n"
            + "    gl_Position = uMVPMatrix * aPosition;\n"
            + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
            + "}\n";

    /**
     * Used by every type but 0: external textures must be sampled through samplerExternalOES,
     * which needs this extension line first.
     */
    private static final String EXT_HEADER = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\nvarying vec2 vTextureCoord;\nuniform samplerExternalOES sTexture;\n";

    public final int type;
    /** Texel offsets of the 3x3 neighbourhood as 9 (x, y) pairs, read by type 4. */
    public float[] vertices = new float[18];
    /**
     * createTexture and draw both bind to this target, so a texture id should come from a program
     * with the same target.
     */
    public final int textureTarget;

    /**
     * Held on the Java side and copied into the uniforms on each draw, so setKernel makes no GL
     * call.
     */
    private final float[] kernel = new float[9];
    private float colorAdjust;
    private int programId;
    /**
     * Looked up once after linking; the three kernel locations stay -1 for types other than 4.
     */
    private final int mvpLoc, texMatrixLoc, positionLoc, texCoordLoc, kernelLoc, texOffsetLoc, colorAdjLoc;

    /**
     * Any type outside 0 and 2..6 throws before a GL object is made.
     */
    public FilterProgram(int type) {
        this.type = type;
        String body;
        switch (type) {
            case 0:
                body = "void main() { gl_FragColor = texture2D(sTexture, vTextureCoord); }\n";
                break;
            // Same body as type 0; only the header differs, making sTexture an external sampler.
            case 2:
                body = "void main() { gl_FragColor = texture2D(sTexture, vTextureCoord); }\n";
                break;
            // Writes one weighted sum of the channels to red, green and blue, keeping alpha.
            case 3:
                body = "void main() {\n    vec4 c = texture2D(sTexture, vTextureCoord);\n"
                        + "    float l = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
                        + "    gl_FragColor = vec4(l, l, l, c.a);\n}\n";
                break;
            // Sums the nine texels at vTextureCoord + uTexOffset[i] weighted by uKernel[i], adds
            // uColorAdjust to each channel and sets alpha to 1.
            case 4:
                body = "uniform float uKernel[9];\nuniform vec2 uTexOffset[9];\nuniform float uColorAdjust;\n"
                        + "void main() {\n    vec4 sum = vec4(0.0);\n"
                        + "    for (int i = 0; i < 9; i++) {\n"
                        + "        sum += texture2D(sTexture, vTextureCoord + uTexOffset[i]) * uKernel[i];\n    }\n"
                        + "    sum.rgb += uColorAdjust;\n    gl_FragColor = vec4(sum.rgb, 1.0);\n}\n";
                break;
            // Each output channel is its own weighted sum of the input rgb; alpha is kept.
            case 5:
                body = "void main() {\n    vec4 c = texture2D(sTexture, vTextureCoord);\n"
                        + "    gl_FragColor = vec4(dot(c.rgb, vec3(0.393, 0.769, 0.189)),\n"
                        + "        dot(c.rgb, vec3(0.349, 0.686, 0.168)), dot(c.rgb, vec3(0.272, 0.534, 0.131)), c.a);\n}\n";
                break;
            // Inverts each colour channel, keeping alpha.
            case 6:
                body = "void main() {\n    vec4 c = texture2D(sTexture, vTextureCoord);\n"
                        + "    gl_FragColor = vec4(1.0 - c.rgb, c.a);\n}\n";
                break;
            default:
                throw new RuntimeException("Unhandled program type " + type);
        }
        String header = type == 0
                ? "precision mediump float;\nvarying vec2 vTextureCoord;\nuniform sampler2D sTexture;\n"
                : EXT_HEADER;
        textureTarget = type == 0 ? GLES20.GL_TEXTURE_2D : GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
        // Throws on a compile or link failure, so no location lookup runs on a broken program.
        programId = createProgram(VERTEX_SHADER, header + body);
        positionLoc = GLES20.glGetAttribLocation(programId, "aPosition");
        texCoordLoc = GLES20.glGetAttribLocation(programId, "aTextureCoord");
        mvpLoc = GLES20.glGetUniformLocation(programId, "uMVPMatrix");
        texMatrixLoc = GLES20.glGetUniformLocation(programId, "uTexMatrix");
        if (type == 4) {
            kernelLoc = GLES20.glGetUniformLocation(programId, "uKernel");
            texOffsetLoc = GLES20.glGetUniformLocation(programId, "uTexOffset");
            colorAdjLoc = GLES20.glGetUniformLocation(programId, "uColorAdjust");
            // Until setKernel is called the kernel keeps only the centre texel.
            setKernel(0f, new float[] {0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f});
        } else {
            // -1 marks the kernel uniforms as absent; draw tests kernelLoc alone.
            kernelLoc = texOffsetLoc = colorAdjLoc = -1;
        }
    }

    /** Throws when the last GL call failed; op names it in the message. */
    public static void checkGlError(String op) {
        // glGetError returns one pending error flag and clears it, so a check reports an error
        // left by any earlier call, not only the last one.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(op + ": glError 0x" + Integer.toHexString(error));
        }
    }

    private static int loadShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        checkGlError("glCreateShader type=" + shaderType);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // The info log is read before the shader is deleted, because deletion discards it.
        if (compiled[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("Could not compile shader " + shaderType + ": " + log);
        }
        return shader;
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        checkGlError("glCreateProgram");
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        // Deleting attached shaders only flags them; GL frees them with the program, which stays
        // usable.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        // As with shaders, the log is read before the program is deleted.
        if (linked[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new RuntimeException("Could not link program: " + log);
        }
        return program;
    }

    /** A new texture for this program's target, linear filtered and clamped to the edge. */
    public int createTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        checkGlError("glGenTextures");
        // Leaves the new texture bound on whichever unit is active.
        GLES20.glBindTexture(textureTarget, textures[0]);
        // Linear filtering without mipmaps: external textures allow no mipmapping, and a 2D
        // texture with a mipmap min filter and no mipmaps would be incomplete.
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        checkGlError("glTexParameter");
        return textures[0];
    }

    /** Sets the 9 kernel weights and the value added to each colour channel (type 4). */
    public void setKernel(float colorAdj, float[] values) {
        // Rejects any length but 9, so the copy below never reads short.
        if (values.length != 9) {
            throw new IllegalArgumentException("Kernel size is " + values.length + " vs. 9");
        }
        // Copied, so later changes to the caller's array do not change the kernel.
        System.arraycopy(values, 0, kernel, 0, 9);
        colorAdjust = colorAdj;
    }

    /** Draws vertexCount vertices as a triangle strip with textureId bound to this program's target. */
    public void draw(float[] mvpMatrix, FloatBuffer vertexBuffer, int vertexCount, int coordsPerVertex,
                     int vertexStride, float[] texMatrix, FloatBuffer texBuffer, int textureId, int texStride) {
        // Throws on an error left by earlier GL calls before this draw adds its own.
        checkGlError("draw start");
        GLES20.glUseProgram(programId);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget, textureId);
        GLES20.glUniformMatrix4fv(mvpLoc, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(texMatrixLoc, 1, false, texMatrix, 0);
        // Rewinds both buffers because glVertexAttribPointer reads from their current position.
        vertexBuffer.position(0);
        texBuffer.position(0);
        GLES20.glEnableVertexAttribArray(positionLoc);
        GLES20.glVertexAttribPointer(positionLoc, coordsPerVertex, GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLoc);
        // Texture coordinates always take 2 floats per vertex, whatever coordsPerVertex is.
        GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, texStride, texBuffer);
        if (kernelLoc >= 0) {
            GLES20.glUniform1fv(kernelLoc, 9, kernel, 0);
            // vertices must hold 18 floats, 9 (x, y) pairs, in texture coordinate units, since the
            // shader adds them to vTextureCoord.
            GLES20.glUniform2fv(texOffsetLoc, 9, vertices, 0);
            GLES20.glUniform1f(colorAdjLoc, colorAdjust);
        }
        // With DrawParams' 4 vertices the strip forms two triangles covering the rectangle.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount);
        checkGlError("glDrawArrays");
        // Unbinds everything so later GL code on the same context starts from no program and no
        // bound texture.
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(texCoordLoc);
        GLES20.glBindTexture(textureTarget, 0);
        GLES20.glUseProgram(0);
    }

    /**
     * Needs the same current context as construction; programId -1 afterwards marks the program
     * gone.
     */
    public void release() {
        GLES20.glDeleteProgram(programId);
        programId = -1;
    }
}
