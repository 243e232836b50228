/* navigation structure: rows of views (level 0 or 1), groups and separators */
var TYPE_ITEM = 'item';
var TYPE_GROUP = 'group';
var TYPE_SEPARATOR = 'separator';
var itemRows = [];
var navConfigRowSelectedIndex = -1;
%INIT_ITEM_ROWS%
