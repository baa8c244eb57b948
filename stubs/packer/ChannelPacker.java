/*
 * Stand-in for the channel's packaging tool, a host program that is not part of this project. The
 * packer writes the game's activity into the packaged code in place of the token that
 * SplashActivity loads; this does that one step for the game this build packs, in a compiled class.
 * The build runs it after compiling the main code:
 *   java stubs/packer/ChannelPacker.java CLASS_FILE TOKEN GAME_ACTIVITY
 */
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ChannelPacker {

    public static void main(String[] args) throws Exception {
        Path file = Paths.get(args[0]);
        byte[] data = Files.readAllBytes(file);
        byte[] token = utf8Entry(args[1]);
        int at = indexOf(data, token);
        if (at < 0) {
            // already packed by an earlier build over the same classes
            System.out.println("ChannelPacker: no " + args[1] + " in " + file);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(data, 0, at);
        out.write(utf8Entry(args[2]));
        out.write(data, at + token.length, data.length - at - token.length);
        Files.write(file, out.toByteArray());
        System.out.println("ChannelPacker: " + args[1] + " -> " + args[2] + " in " + file);
    }

    /** A class file's CONSTANT_Utf8 entry: tag 1, a two-byte length, then the bytes. */
    private static byte[] utf8Entry(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        byte[] entry = new byte[bytes.length + 3];
        entry[0] = 1;
        entry[1] = (byte) (bytes.length >> 8);
        entry[2] = (byte) bytes.length;
        System.arraycopy(bytes, 0, entry, 3, bytes.length);
        return entry;
    }

    private static int indexOf(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
