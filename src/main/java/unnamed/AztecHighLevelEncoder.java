package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class AztecHighLevelEncoder {
    static final String[] modeNames = new String[]{"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};

    // Mode-to-mode latch codes, packed as (bit count << 16) | code
    static final int[][] latchTable = new int[][]{
            new int[]{0, 327708, 327710, 327709, 656318},
            new int[]{590318, 0, 327710, 327709, 656318},
            new int[]{262158, 590300, 0, 590301, 932798},
            new int[]{327709, 327708, 656318, 0, 327710},
            new int[]{327711, 656380, 656382, 656381, 0}
    };

    private static final int[][] charMap = new int[5][256];
    static final int[][] shiftTable = (int[][])Array.newInstance(int.class, new int[]{6, 6});

    private final byte[] text;

    public AztecHighLevelEncoder(byte[] text) {
        this.text = text;
    }

    private static Collection<ParseNode> pruneStates(Iterable<ParseNode> iterable) {
        ParseNode node2;
        List<ParseNode> states3 = new LinkedList<ParseNode>();
        for (ParseNode node : iterable) {
            boolean add = true;
            Iterator<ParseNode> iterator = states3.iterator();
            while(iterator.hasNext()) {
                node2 = iterator.next();
                if (node2.dominates(node)) {
                    add = false;
                    break;
                }
                if (node.dominates(node2)) {
                    iterator.remove();
                }
            }
            if (add) {
                states3.add(node);
            }
        }
        return states3;
    }

    private void addCharTransitions(ParseNode state, int i, Collection<ParseNode> collection) {
        char c = (char)(text[i] & 255);
        boolean flag = AztecHighLevelEncoder.charMap[state.getMode()][c] > 0;
        ParseNode latch = null;
        for (int k = 0; ; ++k) {
            if (k > 4) {
                break;
            }
            int i1 = AztecHighLevelEncoder.charMap[k][c];
            if (i1 > 0) {
                if (latch == null) {
                    latch = state.flush(i);
                }
                if (!flag || k == state.getMode() || k == 2) {
                    collection.add(latch.addMatch(k, i1));
                }
                if (!flag && AztecHighLevelEncoder.shiftTable[state.getMode()][k] >= 0) {
                    collection.add(latch.addLength(k, i1));
                }
            }
        }
        if (state.getBytes() > 0 || AztecHighLevelEncoder.charMap[state.getMode()][c] == 0) {
            collection.add(state.extend(i));
        }
    }

    private static void addBinaryTransitions(ParseNode state, int i, int i1, Collection<ParseNode> collection) {
        ParseNode flush = state.flush(i);
        collection.add(flush.addMatch(4, i1));
        if (state.getMode() != 4) {
            collection.add(flush.addLength(4, i1));
        }
        if (i1 == 3 || i1 == 4) {
            collection.add(flush.addMatch(2, 16 - i1).addMatch(2, 1));
        }
        if (state.getBytes() > 0) {
            collection.add(state.extend(i).extend(i + 1));
        }
    }

    private Collection<ParseNode> advanceChars(Iterable<ParseNode> iterable, int i) {
        Collection<ParseNode> states = new LinkedList<ParseNode>();
        for (ParseNode next : iterable) {
            addCharTransitions(next, i, states);
        }
        return pruneStates(states);
    }

    private static Collection<ParseNode> advanceBinary(Iterable<ParseNode> iterable, int i, int i1) {
        Collection<ParseNode> states = new LinkedList<ParseNode>();
        for (ParseNode next : iterable) {
            addBinaryTransitions(next, i, i1, states);
        }
        return pruneStates(states);
    }

    public BitArray encode() {
        Collection<ParseNode> states = Collections.singletonList(ParseNode.START);
        int i = 0;
        while (i < text.length) {
            int i1 = i + 1;
            int i3 = i1 < text.length ? text[i1] : '\u0000';
            byte b = text[i];
            int i4 = 0;
            if (b != '\r') {
                if (b != 44) {
                    if (b != 46) {
                        if (b == 58 && i3 == 32) {
                            i4 = 5;
                        }
                    } else if (i3 == 32) {
                        i4 = 3;
                    }
                } else if (i3 == 32) {
                    i4 = 4;
                }
            } else if (i3 == 10) {
                i4 = 2;
            }
            if (i4 > 0) {
                states = advanceBinary(states, i, i4);
                i = i1;
            } else {
                states = advanceChars(states, i);
            }
            ++i;
        }
        return Collections.min(states, new Comparator<ParseNode>() {
            @Override
            public int compare(ParseNode state, ParseNode state1) {
                return state.getBits() - state1.getBits();
            }
        }).encode(this.text);
    }

    static {
        int i;
        charMap[0][32] = 1;
        for (i = 65; i <= 90; ++i) {
            charMap[0][i] = i - 65 + 2;
        }
        charMap[1][32] = 1;
        for (i = 97; i <= 122; ++i) {
            charMap[1][i] = i - 97 + 2;
        }
        charMap[2][32] = 1;
        for (i = 48; i <= 57; ++i) {
            charMap[2][i] = i - 48 + 2;
        }
        charMap[2][44] = 12;
        charMap[2][46] = 13;
        int[] iArr = new int[28];
        iArr[1] = 32;
        iArr[2] = 1;
        iArr[3] = 2;
        iArr[4] = 3;
        iArr[5] = 4;
        iArr[6] = 5;
        iArr[7] = 6;
        iArr[8] = 7;
        iArr[9] = 8;
        iArr[10] = 9;
        iArr[11] = 10;
        iArr[12] = 11;
        iArr[13] = 12;
        iArr[14] = 13;
        iArr[15] = 27;
        iArr[16] = 28;
        iArr[17] = 29;
        iArr[18] = 30;
        iArr[19] = 31;
        iArr[20] = 64;
        iArr[21] = 92;
        iArr[22] = 94;
        iArr[23] = 95;
        iArr[24] = 96;
        iArr[25] = 124;
        iArr[26] = 126;
        iArr[27] = 127;
        int[] mixed = iArr;
        for (i = 0; i < 28; ++i) {
            charMap[3][mixed[i]] = i;
        }
        iArr = new int[31];
        iArr[1] = 13;
        iArr[6] = 33;
        iArr[7] = 34;
        iArr[8] = 35;
        iArr[9] = 36;
        iArr[10] = 37;
        iArr[11] = 38;
        iArr[12] = 39;
        iArr[13] = 40;
        iArr[14] = 41;
        iArr[15] = 42;
        iArr[16] = 43;
        iArr[17] = 44;
        iArr[18] = 45;
        iArr[19] = 46;
        iArr[20] = 47;
        iArr[21] = 58;
        iArr[22] = 59;
        iArr[23] = 60;
        iArr[24] = 61;
        iArr[25] = 62;
        iArr[26] = 63;
        iArr[27] = 91;
        iArr[28] = 93;
        iArr[29] = 123;
        iArr[30] = 125;
        int[] punct = iArr;
        for (i = 0; i < 31; ++i) {
            if (punct[i] > 0) {
                charMap[4][punct[i]] = i;
            }
        }
        for (int[] fill : shiftTable) Arrays.fill(fill, -1);

        shiftTable[0][4] = 0;
        shiftTable[1][4] = 0;
        shiftTable[1][0] = 28;
        shiftTable[3][4] = 0;
        shiftTable[2][4] = 0;
        shiftTable[2][0] = 15;
    }
}
