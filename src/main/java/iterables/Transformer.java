package iterables;

import lh.d_2;

public abstract class Transformer {

  public abstract Object transform(Object value, d_2 setBundle);

}
