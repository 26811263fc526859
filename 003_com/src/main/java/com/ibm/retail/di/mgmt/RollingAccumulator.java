package com.ibm.retail.di.mgmt;

/**
 * <i>Definitely</i> not thread-safe, specifically optimized for management requirements.
 * 
 */
public class RollingAccumulator
{

  /**
   * Array of data.
   */
  private long[] counts;
  /**
   * Next index to operate on.
   */
  private int index;
  /**
   * Cached from {@link #add(long)}.
   */
  private long sum;
  
  /**
   * Constructor.
   * @param theCapacity the number of loops before this accumulator
   * restarts the summarization cycle.
   * @throws IllegalArgumentException when the capacity is not positive.
   */
  public RollingAccumulator(int theCapacity)
  {
    index = 0;
    sum = 0;
    // The capacity is checked before allocating, so counts is never empty and average never
    // divides by zero.
    if (theCapacity < 1)
    {
      throw new IllegalArgumentException("Capacity of the accumulator must be positive [" + theCapacity + "]");
    }
    counts = new long[theCapacity];
  }
  
  /**
   * Advances the {@link #index} pointer.  If the last index is reached,
   * the pointer is reset to the first index.
   */
  private void next()
  {
    // Wraps to 0 after the last slot, so the array is reused as a ring buffer.
    if (index == counts.length - 1)
    {
      index = 0;
    }
    else
    {
      ++index;
    }
  }
  
  /**
   * Saves a new value.
   * @param aCount the new count to save.
   */
  public void add(long aCount)
  {
    /* update overall sum: add the new count; remove the old one */
    sum = ( sum - counts[index] ) + aCount;
    /* update counts at the index */
    counts[index] = aCount;
    /* update next pointer */
    next();
  }
  
  /**
   * Fixed at construction and always at least 1.
   */
  public int capacity()
  {
    return counts.length;
  }
  
  /**
   * Returns the average over the last {@link #capacity()} loops.
   * @return the average over the last {@link #capacity()} loops.
   */
  public long average()
  {
    // Divides by the full capacity even before it is filled, and integer division truncates; with
    // capacity 30 and sum 20 the average is 0.
    return sum / counts.length;
  }
  
  /**
   * Sums over the last {@link #capacity()} loops.
   * @return the sum over the last {@link #capacity()} loops.
   */
  public long sum()
  {
    return sum;
  }
  
  /* @see java.lang.Object#toString() */
  public synchronized String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("[capacity: ");
    sb.append(capacity());
    sb.append(", index: ");
    sb.append(index);
    sb.append(", counts: {");
    // Always true, because the constructor rejects capacities below 1.
    if ( capacity() > 0 )
    {
      for (int i = 0; i < capacity() - 1; ++i)
      {
        sb.append(counts[i]);
        // The asterisk marks the slot the next add will overwrite.
        if (i == index)
          sb.append('*');
        sb.append(' ');
      }
      sb.append(counts[capacity()-1]);
      if (index == capacity()-1)
        sb.append('*');
      sb.append("}]");
    }
    return sb.toString();
  }
  
  public static void main(String[] args)
  {
    RollingAccumulator ra = new RollingAccumulator(30);
    System.out.println(ra.sum());
    ra.add(3);
    System.out.println(ra.sum());
    ra.add(5);
    System.out.println(ra.sum());
    ra.add(10);
    System.out.println(ra.sum());
    ra.add(2);
    System.out.println(ra);
    System.out.println(ra.sum());
    ra.add(15);
    System.out.println(ra.sum());
    ra.add(9);
    System.out.println(ra.sum());
  }

}
