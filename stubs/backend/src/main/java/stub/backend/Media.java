// Stand-in backend for local runs and tests: a placeholder HLS stream (a playlist of short MPEG-TS
// segments of silent AAC audio), generated here, so no media is downloaded.
package stub.backend;

import java.io.ByteArrayOutputStream;

final class Media {
    static final int SEGMENTS = 20; // about forty seconds, room for a voice seek of thirty; the catalogue's credits start at 20 s
    private static final double FRAME_SECONDS = 1024 / 44100.0;
    private static final int FRAMES = 86; // about two seconds per segment
    private static final int PMT_PID = 0x1000, AUDIO_PID = 0x100;
    private static final byte[] SILENT_FRAME = {0x21, 0x10, 0x04, 0x60, (byte) 0x8C, 0x1C};

    private Media() {}

    static String playlist() {
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (int i = 0; i < SEGMENTS; i++) m3u8.append(String.format("#EXTINF:%.3f,\nseg%d.ts\n", FRAMES * FRAME_SECONDS, i));
        return m3u8.append("#EXT-X-ENDLIST\n").toString();
    }

    /** Segment [index]: PAT, PMT and one PES of ADTS frames, its timestamps following the segments before. */
    static byte[] segment(int index) {
        ByteArrayOutputStream ts = new ByteArrayOutputStream();
        int[] counters = new int[3];
        packets(ts, 0, section(0x00, new byte[]{0, 1, (byte) (0xE0 | PMT_PID >> 8), (byte) PMT_PID}, 1), counters, 0);
        packets(ts, PMT_PID, section(0x02, new byte[]{(byte) (0xE0 | AUDIO_PID >> 8), (byte) AUDIO_PID, (byte) 0xF0, 0,
                0x0F, (byte) (0xE0 | AUDIO_PID >> 8), (byte) AUDIO_PID, (byte) 0xF0, 0}, 1), counters, 1);
        ByteArrayOutputStream es = new ByteArrayOutputStream();
        for (int f = 0; f < FRAMES; f++) {
            int length = 7 + SILENT_FRAME.length;
            es.writeBytes(new byte[]{(byte) 0xFF, (byte) 0xF1, (byte) (0x40 | 4 << 2), (byte) (0x40 | length >> 11),
                    (byte) (length >> 3), (byte) ((length & 7) << 5 | 0x1F), (byte) 0xFC});
            es.writeBytes(SILENT_FRAME);
        }
        long pts = 90000L + Math.round(index * FRAMES * FRAME_SECONDS * 90000);
        byte[] body = es.toByteArray();
        ByteArrayOutputStream pes = new ByteArrayOutputStream();
        int pesLength = body.length + 8;
        pes.writeBytes(new byte[]{0, 0, 1, (byte) 0xC0, (byte) (pesLength >> 8), (byte) pesLength, (byte) 0x80, (byte) 0x80, 5,
                (byte) (0x21 | (pts >> 29 & 0x0E)), (byte) (pts >> 22), (byte) (pts >> 14 | 1), (byte) (pts >> 7), (byte) (pts << 1 | 1)});
        pes.writeBytes(body);
        packets(ts, AUDIO_PID, pes.toByteArray(), counters, 2);
        return ts.toByteArray();
    }

    /** A PSI section with pointer field, header, [payload] and CRC. */
    private static byte[] section(int tableId, byte[] payload, int idExtension) {
        int length = 5 + payload.length + 4;
        byte[] s = new byte[4 + 5 + payload.length + 4];
        s[0] = 0; // pointer field
        s[1] = (byte) tableId;
        s[2] = (byte) (0xB0 | length >> 8);
        s[3] = (byte) length;
        s[4] = (byte) (idExtension >> 8);
        s[5] = (byte) idExtension;
        s[6] = (byte) 0xC1;
        s[7] = 0;
        s[8] = 0;
        System.arraycopy(payload, 0, s, 9, payload.length);
        int crc = crc32(s, 1, s.length - 5);
        int at = s.length - 4;
        s[at] = (byte) (crc >> 24); s[at + 1] = (byte) (crc >> 16); s[at + 2] = (byte) (crc >> 8); s[at + 3] = (byte) crc;
        return s;
    }

    /** Splits [payload] into 188-byte packets on [pid], padding the last with an adaptation field. */
    private static void packets(ByteArrayOutputStream out, int pid, byte[] payload, int[] counters, int counter) {
        for (int offset = 0; offset < payload.length; ) {
            int chunk = Math.min(184, payload.length - offset);
            byte[] p = new byte[188];
            p[0] = 0x47;
            p[1] = (byte) ((offset == 0 ? 0x40 : 0) | pid >> 8);
            p[2] = (byte) pid;
            int stuffing = 184 - chunk, at = 4;
            p[3] = (byte) ((stuffing > 0 ? 0x30 : 0x10) | counters[counter]++ & 0x0F);
            if (stuffing > 0) {
                p[at++] = (byte) (stuffing - 1);
                if (stuffing > 1) p[at++] = 0;
                while (at < 4 + stuffing) p[at++] = (byte) 0xFF;
            }
            System.arraycopy(payload, offset, p, at, chunk);
            out.writeBytes(p);
            offset += chunk;
        }
    }

    private static int crc32(byte[] data, int from, int length) {
        int crc = 0xFFFFFFFF;
        for (int i = from; i < from + length; i++) {
            crc ^= (data[i] & 0xFF) << 24;
            for (int b = 0; b < 8; b++) crc = (crc & 0x80000000) != 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
        }
        return crc;
    }
}
