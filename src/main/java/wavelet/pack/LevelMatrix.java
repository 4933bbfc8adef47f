/*
 * Builds a matrix of integer levels from the whitespace-separated tokens of the Wlev option.
 * Tokens starting with t or c select rows or columns, and a following number assigns a level to
 * that selection, or to the default when nothing is selected. When the option is absent or leaves
 * cells without a source, the default is read from the reader's defaults; otherwise it comes from
 * cell (0,0). The min and max queries scan every cell together with that default.
 */
package wavelet.pack;

import java.util.StringTokenizer;
import ot.OptionReader;

public final class LevelMatrix extends OptionMatrix
{

    /**
     * Expands a compact representation of the level options.
     */
    public LevelMatrix(OptionReader ot) {
        // The matrix is fixed at 1 row and 3 columns, which the hard-coded loops over x=0 and
        // y=2..0 below rely on.
        super(1, 3, (byte)2);
        Integer valb;
        String vale;
        vale = ot.getOption("Wlev");
        if (vale == null) {
            vale = ot.getDefaults().getOption("Wlev");
            try {
              // An unparsable default is reported as an IllegalArgumentException naming the option
              // and the bad value.
              this.defaultValue = new Integer(vale);
            } catch (NumberFormatException e) { throw new IllegalArgumentException("Non recognized value for option -"+"Wlev"+": "+vale); }            
        } else {
            // 0: nothing selected, 1: columns selected, 2: rows selected, 3: rows and columns selected
            int state = 0;
            boolean[] tSet = null;
            boolean[] cSet = null;
            for     (StringTokenizer fs = new StringTokenizer(vale);
                     fs.hasMoreTokens();)
            {
                String fn = (String) (fs.nextToken());
                // Non-numeric tokens give null here, which only matters in the default branch,
                // since selector tokens are routed by their first character.
                try { valb = new Integer(fn); }
                catch (NumberFormatException ex) { valb = null; }
                switch (fn.charAt(0)) {
                    case 't':
                        tSet = parseSelection(fn,rows);
                        // A t token after a c token moves to state 3, so in a sequence such as a c
                        // token, a t token, then 4, the value 4 goes only to cells in both
                        // selections.
                        state = (state == 1) ? 3 : 2;
                        break;
                    case 'c':
                        cSet = parseSelection(fn,columns);
                        state = (state == 2) ? 3 : 1;
                        break;
                    default:
                      if (valb == null) {
                          throw new IllegalArgumentException("Non recognized value for option -"+"Wlev"+": "+fn);
                      } else if (state == 0) {
                          this.defaultValue = valb;
                      } else if (state == 2) {
                          for (int j=tSet.length-1; j>=0; j--) {
                              if (tSet[j]) {
                                  setRowValue(j,valb);
                              }
                          }
                      } else if (state == 1) {
                          for (int i=cSet.length-1; i>=0; i--) {
                              if (cSet[i]) {
                                  setColumnValue(i,valb);
                              }
                          }
                      } else {
                          for (int j=tSet.length-1; j>=0; j--) {
                              for (int i=cSet.length-1; i>=0; i--) {
                                  if (tSet[j] && cSet[i]) setCellValue(j,i,valb);
                              }
                          }
                      }
                      // Each number consumes the pending selection, so a following number without
                      // a new t or c token sets the default instead.
                      state = 0;
                      tSet = null;
                      cSet = null;
                }
            }
            // No bare number appeared in the option, so the default must come from elsewhere.
            if (this.defaultValue == null) {
                // the matrix built here has 1 row and 3 columns
                int k = 0;
                for (int x=0; x>=0; x--) {
                    for (int y=2; y>=0; y--) {
                        // Counts the cells whose sources entry is 0; any such cell makes the
                        // reader's default necessary.
                        if (this.sources[x][y]==0) k++;
                    }                    
                }
                if (k != 0) {
                    // No suitable default value has been found yet.
                    vale = ot.getDefaults().getOption("Wlev");            
                    try {
                        this.defaultValue = new Integer(vale);
                    } catch (NumberFormatException e) { throw new IllegalArgumentException("Non recognized value for option -"+"Wlev"+": "+vale); }            
                } else {
                    // Every cell has a source, so the value of cell (0,0) becomes the default and
                    // the entry that supplied it is cleared: the column value in case 1, the row
                    // value in case 2, or the cell value in case 3.
                    this.defaultValue = computeValue(0,0);
                    switch (sources[0][0]) {
                      case 1: for (int x=0; x>=0; x--) {
                                if (sources[x][0]==1) sources[x][0] = 0;
                              }
                              columnValues[0] = null;
                              break;
                      case 2: for (int y=2; y>=0; y--) {
                                if (sources[0][y]==2) sources[0][y] = 0;
                              }
                              rowValues[0] = null;
                              break;
                      case 3: sources[0][0] = 0;
                              cellValues.put( "t0c0", null);
                              break;
                    }                    
                }
            }
        }
    }

    /**
     * Creates a matrix with the given dimensions.
     */
    public LevelMatrix(int T1, int T3, byte targetObjectModel) {
        super(T1,T3,targetObjectModel);
    }

    /**
     * @return the largest level, the default included
     */
    public final int max() {
        // Starting from the default means the result is never below it, even when every cell holds
        // a smaller level.
        int result = ((Integer)this.defaultValue).intValue(), value;
        for(int row=0; row<this.rows; row++) {
            for(int ch=0; ch<this.columns; ch++) {
                value = ((Integer)this.getValue(row,ch)).intValue();
                if (result < value) result = value;
            }
        }
        return result;
    }

    /**
     * @return the smallest level, the default included
     */
    public final int min() {
        int result = ((Integer)this.defaultValue).intValue(), value;
        for(int row=0; row<this.rows; row++) {
            for(int ch=0; ch<this.columns; ch++) {
                value = ((Integer)this.getValue(row,ch)).intValue();
                if (result > value) result = value;
            }
        }
        return result;
    }

    /**
     * @return the smallest level in the given column
     */
    public final int minInColumn(int i) {
        // Unlike min, this ignores the default, and with zero rows the result stays
        // Integer.MAX_VALUE.
        int value, result = Integer.MAX_VALUE;
        for (int row=0; row<this.rows; row++) {
            value = ((Integer)this.getValue(row,i)).intValue();
            if (result > value) result = value;
        }
        return result;
  }

}
