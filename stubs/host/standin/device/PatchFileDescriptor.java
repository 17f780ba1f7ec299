/*
 * Part of the device stand-in, run by the build: Android's java.io.FileDescriptor has
 * getInt$()/setInt$(int), which GoGoVpnService reads by reflection; the JVM's has not. This
 * writes the running JVM's FileDescriptor with those two methods added, for --patch-module.
 */
package standin.device;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Streams the JVM's FileDescriptor through ASM, adding both accessors at visitEnd; ClassWriter(0)
 * computes no sizes, so maxs are given by hand: one slot for getInt$ (this), two for setInt$
 * (this, value).
 */
public class PatchFileDescriptor {

    public static void main(String[] args) throws Exception {
        byte[] original;
        try (InputStream in = Object.class.getResourceAsStream("/java/io/FileDescriptor.class")) {
            original = in.readAllBytes();
        }
        ClassWriter writer = new ClassWriter(0);
        new ClassReader(original).accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public void visitEnd() {
                MethodVisitor get = visitMethod(Opcodes.ACC_PUBLIC, "getInt$", "()I", null, null);
                get.visitCode();
                get.visitVarInsn(Opcodes.ALOAD, 0);
                get.visitFieldInsn(Opcodes.GETFIELD, "java/io/FileDescriptor", "fd", "I");
                get.visitInsn(Opcodes.IRETURN);
                get.visitMaxs(1, 1);
                get.visitEnd();

                MethodVisitor set = visitMethod(Opcodes.ACC_PUBLIC, "setInt$", "(I)V", null, null);
                set.visitCode();
                set.visitVarInsn(Opcodes.ALOAD, 0);
                set.visitVarInsn(Opcodes.ILOAD, 1);
                set.visitFieldInsn(Opcodes.PUTFIELD, "java/io/FileDescriptor", "fd", "I");
                set.visitInsn(Opcodes.RETURN);
                set.visitMaxs(2, 2);
                set.visitEnd();
                super.visitEnd();
            }
        }, 0);

        Path out = Path.of(args[0], "java", "io", "FileDescriptor.class");
        Files.createDirectories(out.getParent());
        Files.write(out, writer.toByteArray());
    }
}
