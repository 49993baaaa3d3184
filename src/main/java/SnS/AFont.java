/*
 * Draws text from two bitmap font strips: each character is looked up in a table of character
 * codes, and the matching column of the strip image is copied with drawRegion, type 0 selecting
 * the small strip and type 1 the big one. stringWidth and charWidth measure with the same tables,
 * and the wrapping, paging and auto-scrolling methods split text at spaces, measure each word and
 * hand words or single characters to drawString. Scrolling state lives in fields: coord_y, timer,
 * the old pointer coordinates and page are static and so shared by every instance, while
 * beginIndex, lineStarts and pageCount belong to one instance, and StringHeight rebuilds the last
 * two before scrolling reads them. Both strips must have loaded in the constructor before any
 * draw, measure of height, or getHeight call.
 */
package SnS;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AFont
{

    /**
     * Loads both strips from resources; any failure is swallowed, leaving the strip fields null.
     */
    public AFont()
    {
        try
        {
            BIG_FONT_STRIP = Image.createImage("/fontstrip.png");
            SMALL_FONT_STRIP = Image.createImage("/levelfont.png");
        }
        catch(Exception exception) { }
    }

    public void drawString(Graphics g, String str, int x, int y, int loc, int type)
    {
        // startingLoc is the pen x, advanced by each glyph's width as it is drawn.
        int startingLoc = x;
        // A character with no matching code in the table is neither drawn nor advanced past.
        if(type == 0)
            for(int i = 0; i < str.length(); i++)
            {
                // Space has no entry in the tables, so it only moves the pen by space (2 pixels).
                if(str.charAt(i) == ' ')
                    startingLoc += space;
                // j indexes the CHARACTER, WIDTH and POSITION tables together, so they must stay
                // the same length and order.
                for(int j = 0; j < SMALL_FONT_CHARACTER.length; j++)
                {
                    if(SMALL_FONT_CHARACTER[j] != str.charAt(i))
                        continue;
                    // ':' is recognised but never drawn in the small font
                    if(str.charAt(i) != ':')
                    {
                        // Copies a WIDTH[j] + 2 wide, full-height column starting at strip x
                        // POSITION[j], untransformed, with the top-left corner (anchor 0) at
                        // (startingLoc, y); an entry of width 12 at position 0 copies columns 0 to
                        // 13 and moves the pen 14.
                        g.drawRegion(SMALL_FONT_STRIP, SMALL_FONT_POSITION[j], 0, SMALL_FONT_WIDTH[j] + 2, SMALL_FONT_STRIP.getHeight(), 0, startingLoc, y, 0);
                        startingLoc += SMALL_FONT_WIDTH[j] + 2;
                    }
                    break;
                }

            }

        // The big font advances 5 for a space and exactly the glyph width for a glyph; a type
        // other than 0 or 1 draws nothing.
        if(type == 1)
        {
            for(int i = 0; i < str.length(); i++)
            {
                if(str.charAt(i) == ' ')
                    startingLoc += 5;
                for(int j = 0; j < BIG_FONT_CHARACTER.length; j++)
                {
                    if(BIG_FONT_CHARACTER[j] != str.charAt(i))
                        continue;
                    g.drawRegion(BIG_FONT_STRIP, BIG_FONT_POSITION[j], 0, BIG_FONT_WIDTH[j], BIG_FONT_STRIP.getHeight(), 0, startingLoc, y, 0);
                    startingLoc += BIG_FONT_WIDTH[j];
                    break;
                }

            }

        }
    }

    /**
     * Sums the same per-character advances without drawing, so callers can test whether text fits
     * a box.
     */
    public int stringWidth(String str, int type)
    {
        int length = 0;
        if(type == 0)
            for(int i = 0; i < str.length(); i++)
            {
                if(str.charAt(i) == ' ')
                    length += space;
                for(int j = 0; j < SMALL_FONT_CHARACTER.length; j++)
                {
                    if(SMALL_FONT_CHARACTER[j] != str.charAt(i))
                        continue;
                    length += SMALL_FONT_WIDTH[j] + 2;
                    break;
                }

            }

        if(type == 1)
        {
            for(int i = 0; i < str.length(); i++)
            {
                if(str.charAt(i) == ' ')
                    length += space;
                for(int j = 0; j < BIG_FONT_CHARACTER.length; j++)
                {
                    if(BIG_FONT_CHARACTER[j] != str.charAt(i))
                        continue;
                    // With space at 2 each big glyph adds its width plus 1, e.g. width 9 counts as
                    // 10.
                    length += BIG_FONT_WIDTH[j] + space / 2;
                    break;
                }

            }

        }
        // An empty string, or a type other than 0 or 1, gives 0.
        return length;
    }

    /**
     * Height of the chosen strip image, which is every glyph's height; any other type gives -1.
     */
    public int getHeight(int type)
    {
        switch(type)
        {
        case 0:
            return SMALL_FONT_STRIP.getHeight();

        case 1:
            return BIG_FONT_STRIP.getHeight();
        }
        return -1;
    }

    /**
     * A space counts 4 and a glyph its width plus 2 in both fonts; an unknown character counts 0.
     * The word-wrapping methods use charWidth(' ', type), i.e. 4, as the gap after each word.
     */
    public int charWidth(char c, int type)
    {
        int length = 0;
        if(type == 0)
        {
            if(' ' == c)
                length += 4;
            for(int j = 0; j < SMALL_FONT_CHARACTER.length; j++)
            {
                if(SMALL_FONT_CHARACTER[j] != c)
                    continue;
                length += SMALL_FONT_WIDTH[j] + 2;
                break;
            }

        }
        if(type == 1)
        {
            if(' ' == c)
                length += 4;
            for(int j = 0; j < BIG_FONT_CHARACTER.length; j++)
            {
                if(BIG_FONT_CHARACTER[j] != c)
                    continue;
                length += BIG_FONT_WIDTH[j] + 2;
                break;
            }

        }
        return length;
    }

    public void wrapText(Graphics g, String str, int x, int y, int width, int height, int type)
    {
        // Text wider than width - 20 is wrapped one character at a time, with no word breaks.
        if(stringWidth(str, type) > width - 20)
        {
            int w = 0;
            int l = 0;
            for(int i = 0; i < str.length(); i++)
            {
                // Each character is drawn alone at (x + w, y + l). The width test comes after
                // drawing, so the character that crosses width stays on its line and the next one
                // starts back at x.
                drawString(g, String.valueOf(str.charAt(i)), x + w, y + l, 0, type);
                w += charWidth(str.charAt(i), type);
                if(w > width)
                {
                    w = 0;
                    // Type 2 steps 20 pixels per line and every other type 25; height is not read.
                    if(type == 2)
                        l += 20;
                    else
                        l += 25;
                }
            }

        } else
        {
            drawString(g, str, x, y, 0, type);
        }
    }

    /**
     * Word-wraps text wider than width and moves it vertically through coord_y: dragging inside
     * the box shifts it by the pointer's movement, and otherwise it rises one pixel every speed
     * calls. speed must be nonzero, since timer % speed would throw. With y = 40, once coord_y +
     * 40 + l drops to 0 or below, coord_y becomes 320, putting the first line back at screen y
     * 360. Must be called every frame with the current pointer, or -1 when there is none.
     */
    void autoscrolling(Graphics g, String str, int x, int y, int width, int height, int stripheight, int type, int px, int py, int speed)
    {
        if(stringWidth(str, type) > width)
        {
            int w = 0;
            int l = 0;
            try
            {
                // Both arrow images are reloaded on every call, but this method never draws them.
                scroll_up = Image.createImage("/scroll_up.png");
                scroll_down = Image.createImage("/scroll_down.png");
            }
            catch(IOException ex)
            {
                ex.printStackTrace();
            }
            // The beginIndex field is the read cursor into str, reset to 0 for each frame.
            for(beginIndex = 0; beginIndex < str.length();)
            {
                String s;
                try
                {
                    // For the last word indexOf returns -1 and substring throws, so the catch
                    // takes the rest of the string instead.
                    s = str.substring(beginIndex, str.indexOf(" ", beginIndex));
                }
                catch(Exception e)
                {
                    s = str.substring(beginIndex, str.length());
                }
                // Skips the word and the single space after it; two spaces in a row yield an empty
                // word.
                beginIndex += s.length() + 1;
                w += stringWidth(s, type) + charWidth(' ', type);
                // On overflow, w restarts with just this word's advance. Only type 1 moves down by
                // stripheight; for other types l stays 0 and wrapped lines draw over each other.
                if(w > width)
                {
                    w = stringWidth(s, type) + charWidth(' ', type);
                    if(type == 1)
                        l += stripheight;
                }
                // w already includes this word, so subtracting its advance gives its left edge: a
                // first word 30 wide makes w 34 and draws at x + coord_x + 0, and a next word 20
                // wide makes w 58 and draws at x + coord_x + 34.
                drawString(g, s, (coord_x + x + w) - (stringWidth(s, type) + charWidth(' ', type)), coord_y + y + l, 0, type);
            }

            // l now holds the offset of the last line, so the wrap test below checks whether the
            // whole block has scrolled above the top.
            // dragging inside the box moves the text with the pointer
            if(px > x && px < x + width && py > y && py < y + height && old_py != -1 && py != -1)
            {
                // Both branches add the same delta, so the text follows the drag: a pointer going
                // from y 100 to 90 moves it up 10.
                if(py - old_py > 0)
                    coord_y += py - old_py;
                if(py - old_py < 0)
                    coord_y += py - old_py;
            }
            // otherwise scroll up one pixel every 'speed' frames, wrapping back to the bottom
            if(++timer % speed == 0 && (px <= x || px >= x + width || py <= y || py >= y + height))
                if(coord_y + y + l > 0)
                    coord_y--;
                else
                    coord_y = 360 - y;
        } else
        {
            // Text that fits is drawn once at (x, y), ignoring coord_x and coord_y.
            drawString(g, str, x, y, 0, type);
        }
        // Stored on both paths so the next call's drag delta is measured from this frame; -1 in
        // old_py means there is no previous pointer.
        old_px = px;
        old_py = py;
    }

    /**
     * Shows word-wrapped text one line-step at a time: page is the index of the top line, and
     * drawing starts at lineStarts[page]. 20-pixel arrow squares at the box's top-right and
     * bottom-right corners scroll up or down when tapped at (px, py).
     */
    void scrolling(Graphics g, String str, int x, int y, int width, int height, int stripheight, int type, int px, int py)
    {
        if(stringWidth(str, type) > width)
        {
            // Rebuilds lineStarts and pageCount on every call, so the line breaks follow the
            // current str and width.
            StringHeight(str, width, height, type, stripheight);
            int w = 0;
            int l = 0;
            try
            {
                scroll_up = Image.createImage("/scroll_up.png");
                scroll_down = Image.createImage("/scroll_down.png");
            }
            catch(IOException ex)
            {
                ex.printStackTrace();
            }

            // page is static, so every instance shares it; it must be a valid index into the
            // freshly built lineStarts.
            beginIndex = lineStarts[page];

            for(; beginIndex < str.length();)
            {
                // Decides which arrows are active from the line count: height 100 and stripheight
                // 20 allow 5 lines, so 6 lines (6 - 2 = 4 < 5) show no arrows, while 8 lines do.
                // stripheight must be nonzero.
                if(pageCount - 2 < height / stripheight)
                {
                    upActive = false;
                    downActive = false;
                } else
                if(page == pageCount - 3)
                {
                    // pageCount - 3 is the last top-line index paging allows, so only the up arrow
                    // is shown there.
                    g.drawImage(scroll_up, (x + width) - 20, y, 0);
                    upActive = true;
                    downActive = false;
                } else
                if(page == 0)
                {
                    g.drawImage(scroll_down, (x + width) - 20, (y + height) - 20, 0);
                    upActive = false;
                    downActive = true;
                } else
                {
                    upActive = true;
                    downActive = true;
                    g.drawImage(scroll_up, (x + width) - 20, y, 0);
                    g.drawImage(scroll_down, (x + width) - 20, (y + height) - 20, 0);
                }
                // The bottom-right square only acts while downActive, and page never goes past
                // pageCount - 3.
                if(px >= (x + width) - 20 && px <= x + width && py >= (y + height) - 20 && py <= y + height && downActive)
                {
                    if(page < pageCount - 3)
                    {
                        w = 0;
                        l = 0;
                        page++;
                        beginIndex = lineStarts[page];
                    }
                    // Clearing the pointer makes a tap act once, though this block runs again for
                    // every word in the loop.
                    px = py = -1;
                }
                if(px >= (x + width) - 20 && px <= x + width && py >= y && py <= y + 20 && upActive)
                {
                    // Resetting w and l restarts the layout at the box's top-left from the new top
                    // line.
                    w = 0;
                    l = 0;
                    page--;
                    beginIndex = lineStarts[page];
                    px = py = -1;
                }
                String s;
                try
                {
                    s = str.substring(beginIndex, str.indexOf(" ", beginIndex));
                }
                catch(Exception e)
                {
                    s = str.substring(beginIndex, str.length());
                }
                beginIndex += s.length() + 1;
                w += stringWidth(s, type) + charWidth(' ', type);
                if(w > width)
                {
                    w = stringWidth(s, type) + charWidth(' ', type);
                    if(type == 1)
                        l += stripheight;
                }
                // Words whose line offset reaches height are measured but not drawn; only type 1
                // ever raises l.
                if(l < height)
                    drawString(g, s, (x + w) - (stringWidth(s, type) + charWidth(' ', type)), y + l, 0, type);
            }

        } else
        {
            // Text that fits is drawn at (x, y) with no arrows; upActive and downActive keep their
            // old values.
            drawString(g, str, x, y, 0, type);
        }
    }

    // Records in lineStarts the string index at which each wrapped line begins.
    void StringHeight(String str, int width, int height, int type, int stripheight)
    {
        // Each entry is the string index of a line's first word; entry 0 is always 0. The array
        // grows by one for each overflow. For example, three lines give {0, a, b}. The height and
        // stripheight parameters are never used.
        pageCount = 1;
        lineStarts = new int[pageCount];
        lineStarts[0] = 0;
        // This local beginIndex shadows the field, so building the table does not move the
        // scrolling cursor.
        int beginIndex = 0;
        int i = 0;
        int w = 0;
        // Text that fits leaves lineStarts as {0} and pageCount as 1; pageCount ends equal to the
        // number of wrapped lines.
        if(stringWidth(str, type) > width)
        {
            while(beginIndex < str.length())
            {
                String s;
                try
                {
                    s = str.substring(beginIndex, str.indexOf(" ", beginIndex));
                }
                catch(Exception e)
                {
                    s = str.substring(beginIndex, str.length());
                }
                beginIndex += s.length() + 1;
                w += stringWidth(s, type) + charWidth(' ', type);
                if(w > width)
                {
                    pageCount++;
                    int temp[] = new int[pageCount];

                    System.arraycopy(lineStarts, 0, temp, 0, lineStarts.length);
                    for(int j = lineStarts.length; j < pageCount; j++)
                        temp[j] = 0;

                    lineStarts = temp;
                    // beginIndex has already moved past s, so subtracting s.length() + 1 gives
                    // the start of the word that overflowed.
                    lineStarts[++i] = beginIndex - (s.length() + 1);
                    // The overflowing word opens the new line, so w restarts with its advance
                    // alone.
                    w = stringWidth(s, type) + charWidth(' ', type);
                }
            }

        }
    }

    /**
     * Word-wraps text wider than width from (x, y) with no scrolling; height is not read.
     */
    void wrapTextBIG(Graphics g, String str, int x, int y, int width, int height, int type)
    {
        if(stringWidth(str, type) > width)
        {
            int w = 0;
            int l = 0;
            int beginIndex = 0;
            while(beginIndex < str.length())
            {
                String s;
                try
                {
                    s = str.substring(beginIndex, str.indexOf(" ", beginIndex));
                }
                catch(Exception e)
                {
                    s = str.substring(beginIndex, str.length());
                }
                beginIndex += s.length() + 1;
                w += stringWidth(s, type) + charWidth(' ', type);
                if(w > width)
                {
                    w = stringWidth(s, type) + charWidth(' ', type);
                    // Type 1 lines are 20 pixels apart and every other type 30.
                    if(type == 1)
                        l += 20;
                    else
                        l += 30;
                    // As in the other loops, x + w minus this word's advance is the word's left
                    // edge on the current line.
                    drawString(g, s, (x + w) - (stringWidth(s, type) + charWidth(' ', type)), y + l, 0, type);
                } else
                {
                    drawString(g, s, (x + w) - (stringWidth(s, type) + charWidth(' ', type)), y + l, 0, type);
                }
            }

        } else
        {
            drawString(g, str, x, y, 0, type);
        }
    }

    /**
     * Word-wraps like wrapTextBIG with lines always 20 pixels apart, and also sets scroll and
     * lastline for callers that scroll the block.
     */
    void wrapTextBIG1(Graphics g, String str, int x, int y, int width, int height, int type)
    {
        // scroll is cleared first, so text that fits always leaves it false.
        scroll = false;
        if(stringWidth(str, type) > width)
        {
            int w = 0;
            int l = 0;
            int beginIndex = 0;
            while(beginIndex < str.length())
            {
                String s;
                try
                {
                    s = str.substring(beginIndex, str.indexOf(" ", beginIndex));
                }
                catch(Exception e)
                {
                    s = str.substring(beginIndex, str.length());
                }
                beginIndex += s.length() + 1;
                w += stringWidth(s, type) + charWidth(' ', type);
                if(w > width)
                {
                    w = stringWidth(s, type) + charWidth(' ', type);
                    l += 20;
                    drawString(g, s, (x + w) - (stringWidth(s, type) + charWidth(' ', type)), y + l, 0, type);
                } else
                {
                    drawString(g, s, (x + w) - (stringWidth(s, type) + charWidth(' ', type)), y + l, 0, type);
                }
                // The line count is estimated from the total width, not from the word breaks: 250
                // pixels in a width of 100 gives 3.
                int lines = (stringWidth(str, type) / width)+1;
                // With 3 lines and visibleLines 2, lastline is 2 and scroll becomes true.
                // visibleLines is not assigned in this class and starts at 0.
                lastline = lines - visibleLines + 1;
                if(lines > visibleLines)
                    scroll = true;
            }

        } else
        {
            drawString(g, str, x, y, 0, type);
        }
    }

    /**
     * Pixel advance for a space in small-font drawing and in stringWidth; its half is the big
     * font's per-glyph extra in stringWidth.
     */
    int space = 2;
    /**
     * Arrow image loaded by autoscrolling and scrolling; only scrolling draws it.
     */
    Image scroll_up;
    Image scroll_down;
    /**
     * Set by wrapTextBIG1 when its estimated line count exceeds visibleLines.
     */
    boolean scroll = false;
    /**
     * Set by wrapTextBIG1 to the estimated lines minus visibleLines plus 1.
     */
    int lastline = 0;
    /**
     * Small font strip: every glyph side by side in one image whose height is the line height.
     */
    Image SMALL_FONT_STRIP;
    Image BIG_FONT_STRIP;
    /**
     * Character codes of the small font, compared against each character of the text; index j here
     * selects the matching WIDTH and POSITION entries.
     */
    static final int SMALL_FONT_CHARACTER[] = {
        65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 
        75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 
        85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 
        101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 
        111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 
        121, 122, 33, 40, 41, 44, 46, 45, 39, 34, 
        124, 92, 47, 61, 37, 35, 36, 126, 43, 60, 
        62, 63, 58, 59, 91, 93, 123, 125, 64, 94, 
        95, 48, 49, 50, 51, 52, 53, 54, 55, 56, 
        57, 42, 38
    };
    /**
     * Glyph widths in pixels; drawing and measuring add 2 to each.
     */
    static final int SMALL_FONT_WIDTH[] = {
        12, 11, 12, 12, 11, 11, 12, 11, 7, 10, 
        12, 10, 13, 12, 13, 12, 13, 12, 11, 12, 
        11, 11, 15, 12, 12, 12, 10, 10, 10, 11, 
        10, 8, 10, 10, 6, 7, 10, 6, 13, 10, 
        11, 11, 10, 8, 10, 7, 10, 10, 13, 10, 
        10, 10, 6, 8, 7, 7, 6, 8, 8, 11, 
        6, 8, 8, 10, 14, 11, 10, 10, 11, 11, 
        10, 11, 7, 6, 7, 7, 8, 8, 14, 11, 
        11, 10, 8, 10, 11, 10, 11, 10, 11, 11, 
        10, 9, 12
    };
    /**
     * x offset of each glyph's left edge inside the small strip.
     */
    static final int SMALL_FONT_POSITION[] = {
        0, 13, 25, 39, 52, 65, 77, 91, 104, 112, 
        123, 136, 147, 162, 175, 189, 202, 216, 229, 241, 
        254, 267, 279, 295, 308, 320, 333, 344, 356, 366, 
        378, 389, 398, 409, 421, 428, 436, 447, 455, 469, 
        480, 492, 504, 515, 524, 535, 543, 554, 565, 579, 
        590, 600, 612, 620, 629, 638, 647, 654, 663, 672, 
        685, 692, 701, 710, 721, 736, 748, 760, 771, 783, 
        795, 806, 818, 827, 835, 843, 851, 860, 870, 885, 
        896, 908, 920, 931, 942, 954, 965, 977, 988, 999, 
        1011, 1022, 1032
    };
    /**
     * Character codes of the big font, indexed in step with BIG_FONT_WIDTH and BIG_FONT_POSITION.
     */
    static final int BIG_FONT_CHARACTER[] = {
        65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 
        75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 
        85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 
        101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 
        111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 
        121, 122, 33, 40, 41, 44, 46, 45, 39, 34, 
        124, 92, 47, 61, 37, 35, 36, 126, 43, 60, 
        62, 63, 58, 59, 91, 93, 123, 125, 64, 94, 
        95, 48, 49, 50, 51, 52, 53, 54, 55, 56, 
        57, 42, 38
    };
    static final int BIG_FONT_WIDTH[] = {
        9, 9, 10, 10, 10, 8, 10, 9, 5, 9, 
        10, 8, 11, 10, 11, 9, 10, 10, 11, 9, 
        9, 9, 13, 10, 9, 9, 9, 9, 8, 9, 
        8, 8, 9, 8, 5, 6, 9, 5, 12, 9, 
        8, 8, 9, 8, 8, 7, 9, 8, 11, 8, 
        9, 8, 4, 4, 5, 6, 6, 6, 5, 8, 
        5, 7, 7, 9, 10, 9, 9, 6, 8, 9, 
        9, 9, 5, 6, 5, 5, 6, 5, 11, 6, 
        10, 9, 6, 8, 9, 9, 8, 9, 8, 9, 
        9, 6, 10
    };
    /**
     * x offset of each glyph's left edge inside the big strip.
     */
    static final int BIG_FONT_POSITION[] = {
        0, 11, 22, 33, 44, 55, 65, 76, 87, 93, 
        103, 115, 124, 136, 147, 159, 169, 180, 191, 203, 
        213, 223, 233, 247, 258, 268, 278, 288, 298, 308, 
        318, 328, 336, 346, 356, 362, 369, 379, 386, 399, 
        409, 419, 428, 438, 447, 456, 464, 474, 483, 495, 
        504, 513, 523, 529, 535, 541, 548, 554, 561, 568, 
        576, 582, 590, 598, 609, 620, 630, 640, 648, 658, 
        668, 678, 688, 694, 701, 708, 714, 721, 728, 740, 
        747, 758, 768, 776, 785, 795, 806, 815, 825, 835, 
        845, 855, 862
    };

/**
 * Horizontal text offset added by autoscrolling; it is not assigned within this class.
 */
static int coord_x = 0;
/**
 * Vertical text offset moved by dragging and auto-scroll; static, so shared by every instance and
 * kept between calls.
 */
static int coord_y = 0;
/**
 * Call counter used with speed to pace auto-scroll.
 */
static int timer = 0;
/**
 * Pointer position from the previous autoscrolling call; -1 means none yet.
 */
static int old_px = -1;
static int old_py = -1;

/**
 * Index of the top line shown by scrolling; static, so shared by every instance and kept between
 * calls.
 */
static int page;
/**
 * Word cursor into the text, used by autoscrolling and scrolling.
 */
int beginIndex;
/**
 * Whether the up arrow can be tapped, set as scrolling draws each frame.
 */
boolean upActive;
boolean downActive;
/**
 * Line count that StringHeight computes; scrolling uses it to bound page and to choose which
 * arrows show.
 */
int pageCount = 1;
/**
 * Start index of each wrapped line, initially {0}; replaced by StringHeight.
 */
int lineStarts[] = new int[pageCount];
int visibleLines;

}
