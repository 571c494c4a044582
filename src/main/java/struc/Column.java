/*
 * Plain data holder with four public int fields and three public String fields, all mutable.
 */
package struc;

public class Column{

    public int x;
    public int y;
    public int w;
    public int h;
    public String name;
    public String image_path;
    public String file_link;


    public void logString() {
    }
}
