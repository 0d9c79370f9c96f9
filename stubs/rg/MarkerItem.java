// Stand-in for the map SDK's marker item (not served): the app places no markers; the view only names the type.
package rg;

public class MarkerItem {
}
